/*
 * Completes the junk-clean confirmation on click, but only while confirmPending is set. It
 * dismisses the detail dialog, switches from the scan and action views to the done view, picks a
 * status message and shows the confirmation dialog.
 */
package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearClickListener3 implements View.OnClickListener {
	public final JunkClearActivity activity;

	public JunkClearClickListener3(JunkClearActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.confirmPending) {
			// The flag is cleared first, so further clicks do nothing until it is set again.
			activity.confirmPending = false;
			activity.detailDialog.dismiss();
			Analytics.log(StringDecoder.decode(""));
			activity.scanView.setVisibility(View.GONE);
			activity.doneView.setVisibility(View.VISIBLE);
			activity.actionView.setVisibility(View.GONE);
			if (activity.cleanedAny) {
				activity.statusText.setText(R.string.zu);
			} else {
				activity.statusText.setText(R.string.zv);
			}

			// The dialog is shown only while the activity is not finishing.
			if (!activity.isFinishing()) {
				activity.confirmDialog.show();
			}
		}
	}
}
