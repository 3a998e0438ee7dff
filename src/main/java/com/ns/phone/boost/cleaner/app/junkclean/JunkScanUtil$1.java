/*
 * Runs on a low-priority background thread. It first runs a cleanup step for legacy folders, then
 * uses reflection to find a hidden PackageManager method that takes a long and an
 * IPackageDataObserver, and calls it with Long.MAX_VALUE. When the observer reports completion, it
 * walks the legacy folder names and renames each matching directory under a decoded subfolder of
 * external storage to a new path built from the same parts.
 */
package com.ns.phone.boost.cleaner.app.junkclean;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;

import app.core.MessagingUtils;
import app.core.StringDecoder;
import app.core.ViewLogUtils;

import java.io.File;
import java.util.ArrayList;

public class JunkScanUtil$1 implements Runnable {
    public final Context context;

    public JunkScanUtil$1(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, so this work yields to the UI thread.
        Process.setThreadPriority(10);
        MessagingUtils.removeLegacyFolders();
        PackageManager localPm = this.context.getPackageManager();
        // Any exception from the lookup or the invocation lands in the empty catch. In that case
        // no observer is registered and none of the renaming below happens.
        try {
            // Hidden PackageManager method, looked up by reflection
            localPm.getClass().getMethod(StringDecoder.decode(""), Long.TYPE, IPackageDataObserver.class).invoke(localPm, Long.MAX_VALUE, new IPackageDataObserver.Stub() {
                @Override
                public void onRemoveCompleted(String packageName, boolean succeeded) {
                    // The callback ignores both packageName and succeeded. It acts only when the
                    // external storage state equals the decoded value.
                    if (Environment.getExternalStorageState().equals(StringDecoder.decode(""))) {
                        File sdCardPath = Environment.getExternalStorageDirectory();
                        for (String legacyName : (ArrayList<String>) MessagingUtils.getLegacyFolderNames()) {
                            File junkFile = new File(sdCardPath.getAbsolutePath() + File.separator + StringDecoder.decode("") + File.separator + legacyName + StringDecoder.decode(""));
                            // A path is renamed only if it exists and is a directory. Plain files
                            // with the same name, and names that are not present, are skipped.
                            if (junkFile.exists() && junkFile.isDirectory()) {
                                junkFile.renameTo(new File(ViewLogUtils.appendDecodedAndGet("", new StringBuilder().append(sdCardPath.getAbsolutePath()).append(File.separator).append(StringDecoder.decode("")).append(File.separator).append(legacyName))));
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
