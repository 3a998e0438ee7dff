package app.core;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** Opens the system's device information page from the report's model row. */
public class DetailClickListener implements View.OnClickListener {
    public final ReportFragment fragment;

    public DetailClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS));
    }
}
