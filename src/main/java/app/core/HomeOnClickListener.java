/*
 * Handles a tap on the home screen that leads into a permission flow. It writes false to a stored
 * flag, hides the dp view, updates a setting and logs an event. It then refreshes the cleanup
 * fragment's first tab, clears tipShown and opens GetPermissionBackActivity.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class HomeOnClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public HomeOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
        activity.findViewById(R.id.dp).setVisibility(View.GONE);
        DeviceUtils.setBooleanSetting(true);
        Analytics.logEventWithParams(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        activity.cleanupFragment.refreshFirstTab();
        activity.tipShown = false;

        Intent intent = new Intent(v.getContext(), GetPermissionBackActivity.class);
        intent.putExtra(GetPermissionBackActivity.requestCodeExtra, 4);
        intent.putExtra(GetPermissionBackActivity.permissionExtra, StringDecoder.decode(""));
        // Request code 1586 is the code MainActivity's onActivityResult will see; the 4 travels
        // only inside the intent extras.
        activity.startActivityForResult(intent, 1586);
    }

}
