/*
 * On tap, logs an analytics event and then starts PhoneBoostActivity with an integer extra set to
 * 1. The boost screen starts in a new task that replaces the existing one, and then the widget
 * dialog activity finishes.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.phoneboost.PhoneBoostActivity;
import com.ns.phone.boost.cleaner.app.widget.OpenBoostWidgetDialogActivity;

public class OpenBoostClickListener implements View.OnClickListener {
    public final OpenBoostWidgetDialogActivity activity;

    public OpenBoostClickListener(OpenBoostWidgetDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringDecoder.decode("");
        Analytics3.logEvent(
            activity,
            StringDecoder.decode("")
        );

        Intent intent = new Intent();
        intent.setClass(activity, PhoneBoostActivity.class);

        intent.putExtra(StringDecoder.decode(""), 1);
        // CLEAR_TASK takes effect only together with NEW_TASK. The existing task is cleared and
        // the boost screen becomes its root.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK|
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        );

        activity.startActivity(intent);
        // Finishes the dialog activity so it does not remain after the launch.
        activity.finish();
    }
}
