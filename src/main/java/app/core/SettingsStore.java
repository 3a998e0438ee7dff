/*
 * Reads and writes settings through this app's ContentResolver, using URIs built from keyPrefix
 * plus a path suffix. Each put sends a ContentValues with the key, the value and a type tag to
 * insert. Each get runs a query with the key as the only selection argument, reads the first row,
 * checks its type column, and throws IllegalArgumentException when that tag is not the expected
 * one. One lazily created instance is shared through getInstance.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Typed key-value settings stored through a content provider of this package.
 */
public class SettingsStore {
    /**
     * Shared instance set by getInstance; it keeps the Context from the first call, so passing the
     * application context avoids holding an activity alive.
     */
    public static SettingsStore instance;
    public final Context context;
    public String keyPrefix;

    public SettingsStore(Context context) {
        this.context = context;
        String packageName = context.getPackageName() + StringDecoder.decode("");
        // When the built name is empty, the constructor returns early and keyPrefix is not
        // assigned.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // A name equal to one specific decoded value is refused with IllegalArgumentException; any
        // other name becomes keyPrefix after a fixed prefix.
        if (packageName.equals(StringDecoder.decode(""))) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        keyPrefix = StringDecoder.decode("") + packageName;
    }

    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Every put writes the same three columns (key, value, type tag) and leaves any conflict with
     * an existing key to the provider's insert.
     */
    public void putString(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(""), key);
        contentValues.put(StringDecoder.decode(""), value);
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));
        Uri parse = Uri.parse(keyPrefix + StringDecoder.decode(""));
        context.getContentResolver().insert(parse, contentValues);
    }

    public String getString(String key, String defaultValue) {
        String uri = keyPrefix + StringDecoder.decode("");
        // The key goes in as a selection argument rather than being concatenated into the
        // selection text.
        Cursor query = (context.getContentResolver().query(Uri.parse(uri), null, StringDecoder.decode(""), new String[]{key}, null));
        if (query != null) {
            // Only the first matching row is read; with no row or a null cursor the default is
            // returned unchanged, so getString("x", "d") with no stored x returns "d".
            if (query.moveToNext()) {
                String string = query.getString(query.getColumnIndex(StringDecoder.decode("")));
                if (StringDecoder.decode("").equals(string)) {
                    defaultValue = query.getString(query.getColumnIndex(StringDecoder.decode("")));
                } else {
                    // A row whose type tag does not match throws instead of converting the value.
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                }
            }
            query.close();
        }
        return defaultValue;
    }

    /**
     * True when the query returns at least one row for the key, whatever its type; a null cursor
     * counts as absent.
     */
    public boolean hasKey(String key) {
        String uri = keyPrefix + StringDecoder.decode("");
        Cursor query = (context.getContentResolver().query(Uri.parse(uri), null, StringDecoder.decode(""), new String[]{key}, null));
        boolean z = false;
        if (query != null) {
            z = query.moveToNext();
            query.close();
        }
        return z;
    }

    /**
     * The Boolean is stored through ContentValues as a boolean, and getBoolean reads it back as a
     * string.
     */
    public void putBoolean(String key, Boolean value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(""), key);
        contentValues.put(StringDecoder.decode(""), value);
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));
        Uri parse = Uri.parse(keyPrefix + StringDecoder.decode(""));
        context.getContentResolver().insert(parse, contentValues);
    }

    /**
     * getInt, like getLong, reads the value column with the cursor's numeric getter, after the
     * type check.
     */
    public int getInt(String key, int defaultValue) {
        String uri = keyPrefix + StringDecoder.decode("");
        Cursor query = (context.getContentResolver().query(Uri.parse(uri), null, StringDecoder.decode(""), new String[]{key}, null));
        if (query != null) {
            if (query.moveToNext()) {
                String str = query.getString(query.getColumnIndex(StringDecoder.decode("")));
                if (StringDecoder.decode("").equals(str)) {
                    defaultValue = query.getInt(query.getColumnIndex(StringDecoder.decode("")));
                } else {
                    // Unlike the other getters, this error message includes the type tag that was
                    // found.
                    throw new IllegalArgumentException(StringDecoder.decode("") + str + StringDecoder.decode(""));
                }
            }
            query.close();
        }
        return defaultValue;
    }

    public void putInteger(String key, Integer value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(""), key);
        contentValues.put(StringDecoder.decode(""), value);
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));
        Uri parse = Uri.parse(keyPrefix + StringDecoder.decode(""));
        context.getContentResolver().insert(parse, contentValues);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String uri = keyPrefix + StringDecoder.decode("");
        Cursor query = (context.getContentResolver().query(Uri.parse(uri), null, StringDecoder.decode(""), new String[]{key}, null));
        if (query != null) {
            if (query.moveToNext()) {
                String str = query.getString(query.getColumnIndex(StringDecoder.decode("")));
                if (StringDecoder.decode("").equals(str)) {
                    String string = query.getString(query.getColumnIndex(StringDecoder.decode("")));
                    // The stored string is compared with two decoded strings: a match gives true,
                    // and any other value, null included, gives false, so the default applies only
                    // when no row exists.
                    defaultValue = (string != null && (string.equals(StringDecoder.decode("")) || string.equals(StringDecoder.decode(""))));
                } else {
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                }
            }
            query.close();
        }
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        String uri = keyPrefix + StringDecoder.decode("");
        Cursor query = (context.getContentResolver().query(Uri.parse(uri), null, StringDecoder.decode(""), new String[]{key}, null));
        if (query != null) {
            if (query.moveToNext()) {
                String string = query.getString(query.getColumnIndex(StringDecoder.decode("")));
                if (StringDecoder.decode("").equals(string)) {
                    defaultValue = query.getLong(query.getColumnIndex(StringDecoder.decode("")));
                } else {
                    throw new IllegalArgumentException(StringDecoder.decode(""));
                }
            }
            query.close();
        }
        return defaultValue;
    }

    /**
     * putLong stores the boxed Long as given, with the same three columns as the other puts.
     */
    public void putLong(String key, Long value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(""), key);
        contentValues.put(StringDecoder.decode(""), value);
        contentValues.put(StringDecoder.decode(""), StringDecoder.decode(""));
        Uri parse = Uri.parse(keyPrefix + StringDecoder.decode(""));
        context.getContentResolver().insert(parse, contentValues);
    }

}
