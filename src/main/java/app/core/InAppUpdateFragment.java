package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Fragment for in-app updates in the activity. Manages update flow.
 */
public class InAppUpdateFragment extends Fragment implements ListenerHolder<UpdateResult> {

    public static final int AppUpdateFlagDefaultValue = 0;

    public EmptyMarker8 manager;
    public UpdateStateListener stateListener;

    public final SharedPreferences prefs = CleanApp.getPrefs();

    public static boolean isFlagEnabled() {
        String key = StringDecoder.decode("");
        long value = 0L;
        Number defaultValue = 0L;
        KeyValueStore store = AppHelpers.openStore("DQET", key);
        Map map = AppHelpers.readAll("", store);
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
        PlayCoreUpdateManager updateManager = new PlayCoreUpdateManager(new UpdateClient(appContext), appContext);
        manager = updateManager;

        TaskImpl<UpdateResult> updateInfoTask = updateManager.requestUpdateInfo();
        IntentResultCallback callback = new IntentResultCallback(this);
        Executor executor = UpdateTaskExecutors.DEFAULT;
        updateInfoTask.addListener(executor, callback);
        updateInfoTask.listenerQueue.add(new QueuedResultListener<>(executor, this));
        updateInfoTask.flushListeners();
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
                        .break_(
                                requireActivity().findViewById(android.R.id.content),
                                completeUpdateString,
                                Snackbar.LENGTH_INDEFINITE);

        // completes the update when the button is clicked.
        updateSnackbar
                .catch_(
                        R.string.a0v,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                PlayCoreUpdateManager manager = (PlayCoreUpdateManager) InAppUpdateFragment.this.manager;
                                UpdateClient client = manager.client;
                                String packageName = manager.context.getPackageName();
                                if (client.service == null) {
                                    UpdateClient.logNotConnected();
                                } else {
                                    UpdateClient.logger.log(4, "completeUpdate(%s)", new Object[]{packageName});
                                    CompletionSource completion = new CompletionSource<>();
                                    client.service.start(
                                            new CompleteUpdateTask(client, completion, completion, packageName));

                                }
                            }
                        });

        int accentColour = DeviceUtils.getColorAttr(requireContext(), com.applovin.sdk.R.attr.colorAccent);
        ((SnackbarContentLayout) updateSnackbar.for_.getChildAt(0)).else_
                .setTextColor(accentColour);

        updateSnackbar.class_();
    }

    /**
     * Requests the update info again when the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        TaskImpl<UpdateResult> appUpdateInfoTask = ((PlayCoreUpdateManager) manager).requestUpdateInfo();
        appUpdateInfoTask.addListener(
                UpdateTaskExecutors.DEFAULT, new UpdateResumeCallback(this));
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
                PlayCoreUpdateManager updateManager = (PlayCoreUpdateManager) manager;
                synchronized (updateManager) {
                    UpdateListenerRegistry registry = updateManager.listenerRegistry;
                    synchronized (registry) {
                        registry.logger.log(4, "registerListener", new Object[0]);
                        MessagingUtils.checkNotNull(listener, "Registered Play Core listener should not be null.");
                        registry.listeners.add(listener);
                        registry.updateListenerRegistration();
                    }
                }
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
            PlayCoreUpdateManager updateManager = (PlayCoreUpdateManager) manager;
            synchronized (updateManager) {
                UpdateListenerRegistry registry = updateManager.listenerRegistry;
                synchronized (registry) {
                    registry.logger.log(4, "unregisterListener", new Object[0]);
                    MessagingUtils.checkNotNull(listener, "Unregistered Play Core listener should not be null.");
                    registry.listeners.remove(listener);
                    registry.updateListenerRegistration();
                }
            }
        }
    }

    public class UpdateStateListener implements StateListener {
        /**
         * Shows the update snackbar when the reported status is 11.
         *
         * @param obj the install state
         */
        @Override
        public void onStateChanged(Object obj) {
            UpdateInstallState state = (UpdateInstallState) obj;
            if (state.getStatus() != 2
                    && state.getStatus() == 11) {
                showUpdateSnackbar();
            }
        }
    }
}
