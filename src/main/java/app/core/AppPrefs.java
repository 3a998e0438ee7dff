/*
 * Holds a snapshot of user settings, read through the PrefsHelper singleton when constructed. The
 * set methods update the field and write the matching preference, so the object and storage stay
 * in step. The constructor reads a series of settings in turn and keeps some of them in fields. It
 * maps the stored mode string to viewMode 1 when it equals the string resource held in grid, and
 * to 2 otherwise. A separate id/name pair and a stored name are read and written directly on
 * PrefsHelper's SharedPreferences.
 */
package app.core;

import androidx.core.util.Pair;
import android.content.Context;
import android.content.SharedPreferences;

import com.ns.booster.full.cleaner.R;

import java.io.Serializable;

public class AppPrefs implements Serializable {
    public String profileKey;
    public boolean notifyEnabled;
    public int refreshInterval;
    public String profileName;
    /**
     * Always false, because the constructor assigns it without reading storage.
     */
    public final Boolean autoStart;
    public int viewMode;
    // pattern lock: colour of the drawn path, pattern length shown, touch vibration
    public int pathColor = 0xFFFFFFFF;
    public int pathLength = 4;
    public Boolean tactileEnabled;

    public AppPrefs(Context context) {
        PrefsHelper p = PrefsHelper.instance;
        String mode = p.getStringOrDefault(R.string.z1, R.string.yq);
        String grid = p.application.getString(R.string.ze);
        // Any stored value other than the grid string yields 2.
        viewMode = mode.equals(grid) ? 1 : 2;
        p.getStringRes(R.string.z2);
        autoStart = false;
        p.getStringRes(R.string.z0);
        p.getStringOrDefault(R.string.yw, R.string.yp);
        String enterAnimName = p.getStringOrDefault(R.string.yv, R.string.yo);
        resolveAnimation(context, enterAnimName, true);
        p.getIntOrDefault(R.string.yu, R.string.yn).intValue();
        String exitAnimName = p.getStringOrDefault(R.string.yt, R.string.ym);
        resolveAnimation(context, exitAnimName, false);
        p.getIntOrDefault(R.string.ys, R.string.yl).intValue();
        profileName = p.getStringRes(R.string.z3);
        p.getBooleanRes(R.string.z9, R.bool.r);
        profileKey = p.getStringRes(R.string.z4);
        notifyEnabled = p.getBooleanRes(R.string.z7, R.bool.p);
        refreshInterval = p.getIntOrDefault(R.string.z6, R.string.yr);
        tactileEnabled = p.getBooleanRes(R.string.z8, R.bool.q);
    }

    /**
     * Checks name in order against two decoded names and then one string resource, and returns the
     * enter or exit variant of the first match. A null or unmatched name returns 0.
     */
    public static int resolveAnimation(Context context, String name, boolean isEnter) {
        if (name != null) {
            if (name.equals(StringDecoder.decode(""))) {
                return isEnter ? R.anim.b1 : R.anim.b5;
            } else if (name.equals(StringDecoder.decode(""))) {
                return isEnter ? R.anim.b2 : R.anim.b6;
            } else if (name.equals(context.getString(R.string.zc))) {
                return isEnter ? R.anim.a2 : R.anim.a3;
            }
        }
        return 0;
    }

    /**
     * Mode 1 stores the grid string and any other value stores the second string, which matches
     * how the constructor maps a stored value back to 1 or 2.
     */
    public void setViewMode(int mode) {
        viewMode = mode;
        PrefsHelper p = PrefsHelper.instance;
        if (viewMode == 1) {
            p.putStringFromRes(R.string.z1, R.string.ze);
        } else {
            p.putStringFromRes(R.string.z1, R.string.zf);
        }
    }

    public void setProfileName(String name) {
        profileName = name;
        PrefsHelper.instance.putValue(R.string.z3, name);
    }

    /**
     * Uses -1 and the empty string as "absent" markers. When either value reads as absent, a
     * stored entry is removed and null is returned.
     */
    public Pair<Integer, String> getSavedPair() {
        PrefsHelper helper = PrefsHelper.instance;
        int savedId = helper.prefs.getInt(StringDecoder.decode(""), -1);
        String savedName = helper.prefs.getString(StringDecoder.decode(""), "");
        if (savedId == -1) {
            helper.prefs.edit().remove(StringDecoder.decode("")).apply();
        }
        if ("".equals(savedName)) {
            helper.prefs.edit().remove(StringDecoder.decode("")).apply();
        }
        // Example: id 5 with name "" gives null, and id 5 with a non-empty name gives the pair.
        return savedId != -1 && !"".equals(savedName)
                ? new Pair<>(Integer.valueOf(savedId), savedName) : null;
    }

    public void setProfileKey(String key) {
        profileKey = key;
        PrefsHelper.instance.putValue(R.string.z4, key);
    }

    /**
     * Returns the empty string when nothing is stored.
     */
    public String getStoredName() {
        SharedPreferences prefs = PrefsHelper.instance.prefs;
        return prefs.getString(StringDecoder.decode(""), "");
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public void saveName(String name) {
        SharedPreferences prefs = PrefsHelper.instance.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(StringDecoder.decode(""), name);
        editor.apply();
    }

    /**
     * Removes the stored entries through two separate apply() edits.
     */
    public void clearSavedPair(Pair<Integer, String> pair) {
        PrefsHelper helper = PrefsHelper.instance;
        helper.prefs.edit().remove(StringDecoder.decode("")).apply();
        helper.prefs.edit().remove(StringDecoder.decode("")).apply();
    }
}
