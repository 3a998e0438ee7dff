package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Fragment for in-app updates in the activity. Manages update flow.
 */
public class InAppUpdateFragment extends Fragment implements OnFailureListener {

    public static final int AppUpdateFlagDefaultValue = 0;

    public AppUpdateManager manager;
    public UpdateStateListener stateListener;

    public final SharedPreferences prefs = CleanApp.getPrefs();

    public static boolean isFlagEnabled() {
        String key = StringDecoder.decode("");
        long value = 0L;
        Number defaultValue = 0L;
        ConfigValues store = ConfigValues.getInstance();
        Map map = store.getAll();
        if (map.containsKey(key)) {
            value = store.getLong(key);
        } else if (defaultValue != null) {
            value = defaultValue.longValue();
        }
        return (int) value == 1L;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context appContext = requireContext().getApplicationContext();
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(appContext);
        manager = updateManager;

        Task<AppUpdateInfo> updateInfoTask = updateManager.getAppUpdateInfo();
        IntentResultCallback callback = new IntentResultCallback(this);
        Executor executor = TaskExecutors.MAIN_THREAD;
        updateInfoTask.addOnSuccessListener(executor, callback);
        updateInfoTask.addOnFailureListener(executor, this);
    }

    /**
     * The update info could not be read (no store on the device): nothing to offer.
     */
    @Override
    public void onFailure(Exception e) {
        Analytics.logError(e);
    }

    /**
     * Called when the flexible in app update is finished and the update has been downloaded, ready
     * to be applied. Creates a snackbar with an action that completes the update.
     */
    public final void showUpdateSnackbar() {
        if (getActivity() == null) {
            return;
        }

        String completeUpdateString =
                getString(R.string.rg, getString(R.string.by));
        Snackbar updateSnackbar =
                Snackbar
                        .make(
                                requireActivity().findViewById(android.R.id.content),
                                completeUpdateString,
                                Snackbar.LENGTH_INDEFINITE);

        // completes the update when the button is clicked.
        updateSnackbar
                .setAction(
                        R.string.a0v,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                InAppUpdateFragment.this.manager.completeUpdate();
                            }
                        });

        int accentColour = DeviceUtils.getColorAttr(requireContext(), com.applovin.sdk.R.attr.colorAccent);
        ((SnackbarContentLayout) ((ViewGroup) updateSnackbar.getView()).getChildAt(0)).getMessageView()
                .setTextColor(accentColour);

        updateSnackbar.show();
    }

    /**
     * Requests the update info again when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Task<AppUpdateInfo> appUpdateInfoTask = manager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(
                TaskExecutors.MAIN_THREAD, new UpdateResumeCallback(this));
    }

    /**
     * Handles activity result from starting update flow. When the flow was not accepted and the
     * flag is enabled, calls a hidden Activity method by reflection; otherwise registers the
     * install state listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11011) {
            if (resultCode != Activity.RESULT_OK) {
                if (isFlagEnabled()) {
                    try {
                        Method m = Activity.class.getDeclaredMethod(StringDecoder.decode(""), int.class);
                        m.setAccessible(true);
                        m.invoke(requireActivity(), 2);
                    } catch (Exception e) {
                        Analytics.logError(e);
                        requireActivity().finishAffinity();
                    }
                }
            } else {
                UpdateStateListener listener = new UpdateStateListener();
                stateListener = listener;
                manager.registerListener(listener);
            }
        }
    }

    /**
     * Unregisters the install state listener when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UpdateStateListener listener = stateListener;
        if (null != listener) {
            manager.unregisterListener(listener);
        }
    }

    public class UpdateStateListener implements InstallStateUpdatedListener {
        /**
         * Shows the update snackbar when the reported status is 11.
         *
         * @param state the install state
         */
        @Override
        public void onStateUpdate(InstallState state) {
            if (state.installStatus() != 2
                    && state.installStatus() == 11) {
                showUpdateSnackbar();
            }
        }
    }
}
