package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// The button of the accessibility guide asks for the permission.
public class AccessGuideClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;

    public AccessGuideClickListener(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestAccessibilityPermission();
    }
}
