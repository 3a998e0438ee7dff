/*
 * Copies the builder's id, short label, icon and intents into a ShortcutInfoCompat and returns
 * ShortcutManagerCompat's answer to the pin request.
 */
package app.core;

import android.content.Context;
import android.content.IntentSender;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

/** Asks the launcher to pin the shortcut a ShortcutBuilder describes (through the served ShortcutManagerCompat). */
public final class ShortcutPinner {
    private ShortcutPinner() {
    }

    public static boolean requestPinShortcut(Context context, ShortcutBuilder shortcut, IntentSender callback) {
        // build throws if the short label is empty or no intents are set, so the ShortcutBuilder
        // must carry both.
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, shortcut.id)
                .setShortLabel(shortcut.label)
                .setIcon(shortcut.icon)
                .setIntents(shortcut.intents)
                .build();
        // False means the launcher cannot pin shortcuts; the callback is sent only after the user
        // accepts the pin.
        return ShortcutManagerCompat.requestPinShortcut(context, info, callback);
    }
}
