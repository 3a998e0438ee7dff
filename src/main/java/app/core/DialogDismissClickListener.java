/*
 * Click handler that records a tracking event through ViewLogUtils and then dismisses the given
 * BoostDialog.
 */
package app.core;

import android.view.View;

import java.util.HashMap;

public class DialogDismissClickListener implements View.OnClickListener {
    public final BoostDialog dialog;

    public DialogDismissClickListener(BoostDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        HashMap hashMap = new HashMap();
        ViewLogUtils.putAndTrack("", hashMap, StringDecoder.decode(""), "", hashMap);
        // Runs after tracking, so the event is recorded for every dismissal click.
        dialog.dismiss();
    }
}
