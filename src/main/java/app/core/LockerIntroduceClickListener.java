/*
 * Click handler that opens the locker introduction screen from the dialog's context, logs an event
 * with an empty parameter map, and then dismisses the dialog.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.locker.LockerIntroduceActivity;

import java.util.HashMap;

public class LockerIntroduceClickListener implements View.OnClickListener{
    public final BoostDialog dialog;

    public LockerIntroduceClickListener(BoostDialog dialog) {
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        dialog.context.startActivity(new Intent(dialog.context, LockerIntroduceActivity.class));
        HashMap fireMap = new HashMap<>();
        ViewLogUtils.putAndTrack("", fireMap, StringDecoder.decode(""), "", fireMap);
        dialog.dismiss();
    }
}
