/*
 * Static helpers for files on local storage: measuring the byte size of a file or a whole
 * directory tree and formatting it for display, copying a stream into a file, deleting a path,
 * testing a path's suffix, and handing a file to another app through a view intent. Sizes come
 * from getFileSize for plain files and from the recursive getDirectorySize (or a native call in
 * getSize) for directories. Any exception while measuring is printed and leaves the size at zero.
 */
package app.core;

import kotlin.io.FilesKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.ns.phone.boost.cleaner.util.JNIUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class FileUtils {

    /**
     * A missing path, or a walk that throws, passes 0 to DeviceUtils.formatBytesWithUnit instead
     * of raising an error.
     */
    public static String formatPathSize(String path) {
        long size = 0;
        File f = new File(path);
        try {
            if (f.isDirectory()) {
                size = getDirectorySize(f);
            } else {
                size = getFileSize(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return DeviceUtils.formatBytesWithUnit(size);
    }

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Pattern.compile(StringDecoder.decode(""));
    }

    /**
     * Replaces dst with everything read from in until end of stream, in 4096-byte chunks. An
     * existing dst is deleted first. The output stream is closed by try-with-resources, but in
     * stays open for the caller to close. Any IOException makes the method return false.
     */
    public static boolean copyStream(InputStream in, File dst) {
        try {
            if (dst.exists()) {
                dst.delete();
            }
            try (OutputStream outputStream = new FileOutputStream(dst)) {
                byte[] buffer = new byte[4096];
                int read;
                // read() returns -1 only at end of stream, so a read of 0 bytes keeps looping and
                // writes nothing.
                while ((read = in.read(buffer)) >= 0) {
                    outputStream.write(buffer, 0, read);
                }
                return true;
            }
        } catch (IOException e) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return false;
        }
    }

    /**
     * Opens file in another activity through an intent. Files whose names end in either of two
     * decoded suffixes are first copied into the cache dir under a timestamped name, and the URI
     * then points at that copy. On API 24 and up the URI comes from FileProvider with read
     * permission granted, and falls back to a file URI if getUriForFile throws.
     */
    public static void openFile(Context context , File file) {

        String ACTION = StringDecoder.decode("");
        Intent intent = new Intent(ACTION);

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        String outputName = StringDecoder.decode("");
        String oN2 = StringDecoder.decode("");
        File tmpFile = null;
        if (file.getName().endsWith(outputName)
                || file.getName().endsWith(oN2)) {
            tmpFile = new File(
                    context.getCacheDir(),
                    file.getName()
                            + StringDecoder.decode("")
                            + System.currentTimeMillis()
                            + StringDecoder.decode(""));
            // Overwrite is off, so copyTo throws if the target already exists; the millisecond
            // timestamp in the name keeps each copy's name distinct.
            FilesKt.copyTo(file, tmpFile, false, 8192);
        }

        Uri uri;
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            try{
                String pkgname = context.getPackageName() + StringDecoder.decode("");

                uri = FileProvider.getUriForFile(context, pkgname, tmpFile != null? tmpFile : file);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }catch (Exception e){
                uri = Uri.fromFile(tmpFile != null ? tmpFile : file);
            }

        }
        else{
            uri = Uri.fromFile(tmpFile != null ? tmpFile : file);
        }
        intent.setDataAndType(uri, StringDecoder.decode(""));
        context.startActivity(intent);

        // The copy is kept while the receiving app may still read it, and is only scheduled for
        // removal when the VM exits.
        if(tmpFile != null)
            tmpFile.deleteOnExit();
    }

    /**
     * Sums file lengths depth-first. listFiles returns null for an unreadable directory, which
     * then counts as 0, and directory entries add nothing themselves. Example: a dir holding a.txt
     * (10 bytes) and sub/b (5 bytes) gives 15.
     */
    public static long getDirectorySize(File dir) throws Exception {
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                dirSize += file.isDirectory() ? getDirectorySize(file)
                        : getFileSize(file);
            }
        }
        return dirSize;
    }

    // An installable package file (.apk), as MediaScanner sorts the files it finds
    public static boolean hasArchiveSuffix(String path) {
        return path.toLowerCase().endsWith(".apk");
    }

    /**
     * Returns false both when the path does not exist and when delete() fails, as it does for a
     * non-empty directory.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Directories are sized by JNIUtil.mgetpathsize rather than the Java walk. Plain files and
     * missing paths go through getFileSize, so a missing path gives 0, as does any exception,
     * which is printed.
     */
    public static long getSize(String path) {
        long size = 0;
        File f = new File(path);
        try {
            if (f.isDirectory()) {
                if (f.isFile()) {
                    size = f.length();
                } else {
                    size = JNIUtil.mgetpathsize(f.getPath());
                }
            } else {
                size = getFileSize(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Checks exists() first, so a missing path yields an explicit 0.
     */
    public static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            size = f.length();
        }
        return size;
    }
}
