package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.BatterySaverActivity;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

import java.util.Objects;

public class ConfirmCleanListener implements View.OnClickListener {

    public final JunkClearActivity activity;
    public final AppItem2 settings;

    public ConfirmCleanListener(JunkClearActivity activity, AppItem2 settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onClick(View v) {
        OverlayToast.getInstance(this.activity);
        JunkClearActivity activity = this.activity;
        Objects.requireNonNull(activity);
        BatterySaverActivity.start(activity, true, true, this.settings.packageNames);
        this.activity.detailDialog.dismiss();
    }
}
