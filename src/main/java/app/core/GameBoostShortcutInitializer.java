/*
 * Runs with a banner as input. It logs an analytics event, and when the launching intent's boolean
 * extra is true and pinning the game boost shortcut succeeds, it sets a flag in app preferences
 * and shows a dialog about the shortcut. After that the banner is hidden and Unit is returned.
 */
package app.core;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.gameboost.GameBoostListActivity;
import com.ns.phone.boost.cleaner.widget.MaterialBanner;

import java.util.Objects;

public class GameBoostShortcutInitializer implements Transformer2 {

  public final GameBoostListActivity activity;

  public GameBoostShortcutInitializer(GameBoostListActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object apply(Object obj) {
    MaterialBanner banner = (MaterialBanner) obj;
    Activity activity = this.activity;
    activity = Objects.requireNonNull(activity);
    Analytics.logEventWithValue(StringDecoder.decode(""),
      StringDecoder.decode(""));
    boolean intentFlag = !!activity.getIntent().getBooleanExtra(StringDecoder.decode(""), false);
    // Because && short-circuits, a pin is attempted only when the intent extra is true.
    if (intentFlag && DisplayUtils.pinGameBoostShortcut(activity)) {
      CleanApp.getPrefs()
        .edit()
        .putBoolean(StringDecoder.decode(""), true)
        .apply();
      // Showing a dialog on a finishing activity can throw a BadTokenException, so in that case
      // the dialog is skipped.
      if (!activity.isFinishing()) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity);
        builder.params.iconId = com.ns.booster.full.cleaner.R.drawable.ic_game_boost_shortcut;
        builder.setTitle(com.ns.booster.full.cleaner.R.string.p3);
        Spanned msg = Html.fromHtml(activity.getString(com.ns.booster.full.cleaner.R.string.p6));
        builder.params.message = msg;
        builder.setPositiveButton(com.ns.booster.full.cleaner.R.string.wv, null).show();
      }
    }
    banner.hide();
    return UnitValue.INSTANCE;
  }
}
