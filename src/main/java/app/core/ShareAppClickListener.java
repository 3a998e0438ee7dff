/*
 * Click handler on the boost result screen that logs an analytics event, then shares a text. The
 * text comes from a format string filled with another string resource and the app's package name,
 * converted to a URI or null.
 */
package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

public class ShareAppClickListener implements View.OnClickListener {
   public final BoostResultActivity activity;

   public ShareAppClickListener(BoostResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      Analytics.logEvent(StringDecoder.decode(""));
      AppHelper.shareTextToApp(this.activity.getString(R.string.jc, new Object[]{this.activity.getString(R.string.by), AppHelper.toUriOrNull(this.activity.getPackageName())}), this.activity);
   }
}
