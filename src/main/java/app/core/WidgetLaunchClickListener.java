/*
 * Click handler on the main screen's popup. It closes the popup and opens the widget function
 * screen, passing the name of the launch source target as an extra.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.WidgetFunctionActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class WidgetLaunchClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Context context;

    public WidgetLaunchClickListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        Intent intent = new Intent(context, WidgetFunctionActivity.class);
        intent.putExtra(StringDecoder.decode(""), LaunchSource.target.name());
        // A context that is not an activity has no task to start into, so the new-task flag is
        // needed; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
