/*
 * A static facade over a native library loaded during class initialization. Rule lookup and redat
 * call static natives, while the key, path-size and kill calls go through a private singleton.
 * @Keep keeps these names intact so the native symbols still bind.
 */
package com.ns.phone.boost.cleaner.util;

import androidx.annotation.Keep;

import app.core.StringDecoder;

@Keep
public class JNIUtil {
    private static final JNIUtil instance;

    static {
        instance = new JNIUtil();
        // Loading in the static initializer means the first use of any method loads the library,
        // and a load failure surfaces there.
        System.loadLibrary(StringDecoder.decode(""));
    }

    private JNIUtil() {
    }

    public static String getRules(String input) {
        return _getRules(input);
    }

    public static String mgetdbkey() {
        return instance.getdbkey("");
    }

    public static String mgetdbvi() {
        return instance.getdbvi("");
    }

    /**
     * Synchronized so that only one native size query runs at a time; an exception is logged and
     * reported as size 0.
     */
    public static synchronized long mgetpathsize(String path) {
        long size = 0;
        try {
            size = instance.getpathsize(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static void mkillme() {
        instance.killme(1);
    }

    public static int redat(String first, String second) {
        return _redat(first, second);
    }

    private static native String _getRules(String input);

    private static native int _redat(String first, String second);

    private native String getdbkey(String input);

    private native String getdbvi(String input);

    private native long getpathsize(String path);

    private native void killme(int code);
}
