/*
 * Opens a private SharedPreferences file and reads one integer count from it, giving 0 when the
 * key is absent; an editor is created up front.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public class CounterPrefs {
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public CounterPrefs(Context context) {
        this.prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
    }

    public int getCount() {
        return prefs.getInt(StringDecoder.decode(""), 0);
    }
}
