/*
 * Click handler for a BoostDialog button: it opens JunkClearActivity from the dialog's context,
 * reports the click through ViewLogUtils.putAndTrack, then dismisses the dialog.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import java.util.HashMap;

public class JunkClearButtonListener implements View.OnClickListener {
    public final BoostDialog dialog;

    public JunkClearButtonListener(BoostDialog boostDialog) {
        this.dialog = boostDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.context.startActivity(new Intent(dialog.context, JunkClearActivity.class));
        // One empty map instance fills both map arguments of the tracking call.
        HashMap hashMap = new HashMap();
        String decode = StringDecoder.decode("");
        ViewLogUtils.putAndTrack("", hashMap, decode, "", hashMap);
        dialog.dismiss();
    }
}
