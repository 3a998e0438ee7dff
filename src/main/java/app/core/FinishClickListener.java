/*
 * Click listener that closes the moved-apps screen by finishing its activity whenever a view it is
 * attached to is tapped.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.MovedAppActivity;

public class FinishClickListener implements View.OnClickListener {

    public final MovedAppActivity mainActivity;

    public FinishClickListener(MovedAppActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.finish();
    }
}
