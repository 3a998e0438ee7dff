/*
 * Opens the named SharedPreferences file in private mode and keeps one Editor from it; changes
 * made through it are stored only once apply or commit is called.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsWriter {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;


    public PrefsWriter(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }
}
