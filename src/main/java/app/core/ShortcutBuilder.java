/*
 * Mutable holder for the parts of a launcher shortcut: context, id, launch intents, label, extras
 * and icon.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import androidx.core.graphics.drawable.IconCompat;

public class ShortcutBuilder {
    public Context context;
    public String id;
    public Intent[] intents;
    public CharSequence label;
    public PersistableBundle extras;
    public IconCompat icon;
}
