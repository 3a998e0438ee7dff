/*
 * Handles dismissal of the game boost list's material banner. It hides the banner, hands a
 * preferences editor and a key to ViewLogUtils to store the current time, and returns the unit
 * value as the transform result.
 */
package app.core;

import android.content.SharedPreferences.Editor;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostListActivity;
import com.ns.phone.boost.cleaner.widget.MaterialBanner;

public class BannerDismissCallback implements Transformer2 {

    public BannerDismissCallback(GameBoostListActivity gameBoostListActivity) {
    }

    @Override
    public Object apply(Object materialBanner) {
        ((MaterialBanner) materialBanner).hide();
        Editor editor = CleanApp.getPrefs().edit();
        ViewLogUtils.putCurrentTime(editor, StringDecoder.decode(""));
        return UnitValue.INSTANCE;
    }
}
