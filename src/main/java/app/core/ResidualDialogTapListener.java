/*
 * Handler that posts a StringArrayHolder with the dialog's file list and false on the default
 * EventBus. It then hides both buttons and the panel and shows the result view, switching the
 * dialog to its finished state.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ResidualCleanDialogActivity;

import de.greenrobot.event.EventBus;

// Cleans the residual files of the dialog and shows that they are gone.
public class ResidualDialogTapListener implements View.OnClickListener {
    public final ResidualCleanDialogActivity activity;
    public final View cancel;
    public final View ok;

    public ResidualDialogTapListener(ResidualCleanDialogActivity activity, View cancel, View ok) {
        this.activity = activity;
        this.cancel = cancel;
        this.ok = ok;
    }

    @Override
    public void onClick(View view) {
        // The post comes before the views change, so the file list reaches subscribers before the
        // dialog's panel goes away.
        EventBus.getDefault().post(new StringArrayHolder(activity.files, false));
        cancel.setVisibility(View.GONE);
        ok.setVisibility(View.GONE);
        activity.panel.setVisibility(View.GONE);
        activity.resultView.setVisibility(View.VISIBLE);
    }
}
