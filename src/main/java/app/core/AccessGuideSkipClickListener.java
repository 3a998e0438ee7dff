package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

// Skipping the accessibility guide cleans without the service and opens the result.
public class AccessGuideSkipClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;

    public AccessGuideSkipClickListener(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.accessGuideView.setVisibility(View.GONE);
        activity.openResultPage();
    }
}
