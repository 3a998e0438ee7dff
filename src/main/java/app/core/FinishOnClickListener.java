/*
 * Click listener that closes the widget dialog activity it was built with by calling finish on
 * each click.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.widget.OpenBoostWidgetDialogActivity;

public class FinishOnClickListener implements View.OnClickListener {
    public final OpenBoostWidgetDialogActivity activity;

    public FinishOnClickListener(OpenBoostWidgetDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
