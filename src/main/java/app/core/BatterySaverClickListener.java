/*
 * On a tap, starts the battery saver for the dialog's items, records a tracking event, then
 * dismisses the dialog; the dialog's context and items are read before it is dismissed.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;

import java.util.HashMap;

public class BatterySaverClickListener implements View.OnClickListener {
   public final BoostDialog dialog;

   @Override
   public void onClick(View view) {
      BoostDialog dialog = this.dialog;
      BatterySaverActivity.startSaverForPackages(dialog.context, dialog.items);
      HashMap track = new HashMap();
      ViewLogUtils.putAndTrack("", track, StringDecoder.decode(""), "", track);
      this.dialog.dismiss();
   }

   public BatterySaverClickListener(BoostDialog dialog) {
      this.dialog = dialog;
   }
}
