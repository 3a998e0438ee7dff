/*
 * Button handler on a BoostDialog: it opens JunkClearActivity from the dialog's context, reports a
 * tracking event through ViewLogUtils with an empty map, then dismisses the dialog.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import java.util.HashMap;

public class JunkClearDialogListener implements View.OnClickListener {
    public final BoostDialog dialog;

    public JunkClearDialogListener(BoostDialog boostDialog) {
        this.dialog = boostDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.context.startActivity(new Intent(dialog.context, JunkClearActivity.class));
        HashMap hashMap = new HashMap();
        ViewLogUtils.putAndTrack("", hashMap, StringDecoder.decode(""), "", hashMap);
        dialog.dismiss();
    }
}
