/*
 * On click, posts a StringArrayHolder built from the activity's files and false to the default
 * EventBus, then finishes the dialog activity.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ResidualCleanDialogActivity;
import de.greenrobot.event.EventBus;

public class ResidualCleanClickListener implements View.OnClickListener {
    public final ResidualCleanDialogActivity activity;

    public ResidualCleanClickListener(ResidualCleanDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new StringArrayHolder(activity.files, false));
        activity.finish();
    }
}
