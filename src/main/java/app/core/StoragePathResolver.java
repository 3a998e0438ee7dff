/*
 * Turns a document URI string into a file-system path on API 30 and later, but only when the
 * string starts with a fixed prefix; otherwise it returns the input unchanged. The document ID's
 * prefix is replaced with the primary storage root, which is cached in AppHelper.pendingText and
 * reused by later calls.
 */
package app.core;

import android.app.ActivityThread;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;

public class StoragePathResolver {

    public static final int NONE = 0;

    static {
        Environment.getExternalStorageDirectory().getPath();
        StringDecoder.decode("");
    }

    /**
     * On API 30 and later, uriString must not be null, since startsWith is called on it.
     */
    public static String resolvePath(String uriString) {
            if (Build.VERSION.SDK_INT >= 30 && uriString.startsWith(StringDecoder.decode(""))) {
                String documentId = DocumentsContract.getDocumentId(Uri.parse(uriString));
                String prefix = StringDecoder.decode("");
                StringBuilder builder = new StringBuilder();
                // The root is looked up only while the cached text is empty.
                if (TextUtils.isEmpty(AppHelper.pendingText)) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        // Here the root is the directory of the StorageManager's primary storage
                        // volume.
                        AppHelper.pendingText = ((StorageManager) ActivityThread.currentApplication().getSystemService(StringDecoder.decode(""))).getPrimaryStorageVolume().getDirectory().getAbsolutePath();
                    } else {
                        AppHelper.pendingText = Environment.getExternalStorageDirectory().getAbsolutePath();
                    }
                }
                // The result is built from the document ID, not the URI. Every occurrence of the
                // prefix is replaced by the root followed by a fixed suffix.
                uriString = documentId.replace(prefix, builder.append(AppHelper.pendingText).append(StringDecoder.decode("")).toString());
            }
        return uriString;
    }
}
