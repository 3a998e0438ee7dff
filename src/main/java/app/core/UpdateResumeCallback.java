package app.core;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * On resume: an update that finished downloading while the app was away is offered again for install.
 */
public final class UpdateResumeCallback implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateFragment fragment;

    public UpdateResumeCallback(InAppUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.installStatus() == 11) {
            fragment.showUpdateSnackbar();
        }
    }
}
