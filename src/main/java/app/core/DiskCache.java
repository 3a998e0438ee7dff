/*
 * Static helpers for an app cache directory on disk, plus logging and reflective method calls.
 * getDir builds on getBaseDir, and both keep the directories they create in static fields, so the
 * Context from the first call fixes the paths for the rest of the process. getFileForKey maps a
 * key to a file name inside a given directory. Any failure in these helpers is logged through
 * logThrowable and logWarning instead of being thrown.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.ScheduledExecutorService;

public class DiskCache
{
    public static Handler handler;

    public static ScheduledExecutorService executor;

    public static File baseCacheDir;
    public static File subCacheDir;

    static
    {
        new HashMap<>();
    }

    /**
     * Any exception raised while logging is printed and not rethrown, so callers never see an
     * error from here.
     */
    public static void logThrowable(Throwable e)
    {
        try
        {
            logWarning(StringDecoder.decode(""), Log.getStackTraceString(e));
        } catch (Exception e1)
        {
            e1.printStackTrace();
        }
    }

    /**
     * Adds up the lengths of regular files in array order, directories being skipped. Once the
     * running total reaches threshold, that file and every later one are deleted, because the
     * total keeps growing. Example: lengths 40, 30, 50 with threshold 60 give totals 40, 70, 120,
     * so the second and third files are deleted.
     */
    public static void trimCache(File[] files, long threshold)
    {
        long size = 0;
        for (File f : files)
        {
            if (!f.isFile())
            {
                continue;
            }

            size += f.length();

            if (size >= threshold)
            {
                f.delete();
            }
        }

        StringDecoder.decode("");
    }

    public static void logWarning(Object message, Object value)
    {
        Log.w(StringDecoder.decode(""), message + StringDecoder.decode("") + value);
    }

    /**
     * Value 1 selects a subdirectory of the base directory, created on first use and then reused.
     * Every other value returns the base directory.
     */
    public static File getDir(Context context, int dir)
    {
    /* late initialization */
        switch (dir)
        {
            case 1:

                if (subCacheDir != null)
                {
                    return subCacheDir;
                }

                subCacheDir = new File(getBaseDir(context), StringDecoder.decode(""));
                subCacheDir.mkdirs();
                return subCacheDir;

            default:
                return getBaseDir(context);
        }
    }

    public static File getBaseDir(Context context)
    {
        if (baseCacheDir == null)
        {
            baseCacheDir = new File(context.getCacheDir(), StringDecoder.decode(""));
            baseCacheDir.mkdirs();
        }

        return baseCacheDir;
    }

    /**
     * A key that starts with the separator is used as an absolute path and is not hashed.
     */
    public static File getFileForKey(File parentDir, String key)
    {
        if (key == null)
        {
            return null;
        }

        if (key.startsWith(File.separator))
        {
            return new File(key);
        }

        final byte[] data = key.getBytes();

        byte[] digest = null;
        try
        {
            final MessageDigest digester = MessageDigest.getInstance(StringDecoder.decode(""));
            digester.update(data);
            digest = digester.digest();
        } catch (NoSuchAlgorithmException ignored)
        {
            logThrowable(ignored);
        }

        // The digest is read as a signed big-endian number, made positive and written in base 36.
        // Example: bytes 0x01 0x00 are 256, which is 7·36+4, so the name is "74".
        final String sum = new BigInteger(digest).abs().toString(36);

        return new File(parentDir, sum);
    }

    /**
     * Returns null when the object or the method name is null, when the method is missing, or when
     * the call throws. editMask only controls whether that failure is logged.
     */
    public static Object invokeMethod(Object object,
                                      String methodName,
                                      boolean argsNull,
                                      boolean editMask,
                                      Class<?>[] argClazzes,
                                      Class<?>[] parameterClazzes,

                                      Object... args)
    {
        if (object == null)
        {
            return null;
        }
        if (methodName == null)
        {
            return null;
        }

        try
        {

            // A null argClazzes leads to a no-argument call, and only when argsNull is true.
            if (argClazzes == null)
            {
                if (!argsNull)
                {
                    return null;
                }

                try
                {
                    return object.getClass().getMethod(methodName).invoke(object);
                } catch (NoSuchMethodException e)
                {

                    return null;
                }
            } else
            {
                return object.getClass().getMethod(methodName, argClazzes).invoke(object, args);
            }
        } catch (Exception ignored)
        {
            if (editMask)
            {
                logThrowable(ignored);
            }

            return null;
        }
    }

}
