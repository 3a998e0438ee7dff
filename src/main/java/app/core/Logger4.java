/*
 * Pluggable logger with a lazily created process-wide instance. On first call, getInstance creates
 * a LogcatLogger with minimum level 3, unless instance was assigned first. LogcatLogger writes to
 * Android's Log only when a message's level is at or above minLevel. createTag adds the prefix
 * "WM-" and caps the rest at 20 characters.
 */
package app.core;

import android.util.Log;

public abstract class Logger4 {

    public static Logger4 instance;

    public abstract void warn(String tag, String message, Throwable... throwables);
    public abstract void debug(String tag, String message, Throwable... throwables);
    public abstract void error(String tag, String message, Throwable... throwables);
    public abstract void info(String tag, String message, Throwable... throwables);

    /**
     * Synchronized so that concurrent first calls create a single logger; assigning instance
     * directly skips this.
     */
    public static synchronized Logger4 getInstance() {
        // 3 equals Log.DEBUG, so debug, info, warn and error messages all print.
        if (instance == null) instance = new LogcatLogger(3);
        return instance;
    }

    public static String createTag(String src) {
        final int length = src.length();
        final StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        // Example: a 25-character name keeps its first 20 characters, giving a 23-character tag
        // that matches the builder's capacity.
        if (length >= 20) sb.append(src.substring(0, 20));
        else sb.append(src);
        return sb.toString();
    }

    public static class LogcatLogger extends Logger4 {

        /**
         * Compared against android.util.Log level constants; a lower value lets more messages
         * through.
         */
        public int minLevel;

        public LogcatLogger(int minLevel) {
            this.minLevel = minLevel;
        }

        @Override
        public void warn(String tag, String message, Throwable... throwables) {
            if (minLevel <= Log.WARN) {
                // Only the first throwable is logged; any others are ignored.
                if (throwables.length >= 1) Log.w(tag, message, throwables[0]);
                else Log.w(tag, message);
            }
        }

        @Override
        public void debug(String tag, String message, Throwable... throwables) {
            if (minLevel <= Log.DEBUG) {
                if (throwables.length >= 1) Log.d(tag, message, throwables[0]);
                else Log.d(tag, message);
            }
        }

        @Override
        public void error(String tag, String message, Throwable... throwables) {
            if (minLevel <= Log.ERROR) {
                if (throwables.length >= 1) Log.e(tag, message, throwables[0]);
                else Log.e(tag, message);
            }
        }

        @Override
        public void info(String tag, String message, Throwable... throwables) {
            if (minLevel <= Log.INFO) {
                if (throwables.length >= 1) Log.i(tag, message, throwables[0]);
                else Log.i(tag, message);
            }
        }
    }
}
