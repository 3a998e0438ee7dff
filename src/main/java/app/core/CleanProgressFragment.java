/*
 * Shows three ring gauges with labels: storage on junkProgress, memory on mainProgress and
 * temperature on memoryProgress. onResume starts a ScanTask thread that measures all three, stores
 * the results in fields and then posts messages to ProgressHandler. Its message 2 draws the rings
 * directly or, once after creation when animationPending is set, through the three animate
 * methods. Two onEventMainThread methods also redraw the memory and temperature rings when
 * ValueHolder3 or IntValueHolder events arrive, between EventBus registration in onCreate and
 * unregistration in onDestroyView. Ring taps go to listener objects that hold this fragment.
 */
package app.core;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.app.phoneboost.PhoneBoostActivity;
import com.ns.phone.boost.cleaner.view.CircleProgressBar;

import java.lang.ref.WeakReference;
import java.util.Objects;

import de.greenrobot.event.EventBus;

public class CleanProgressFragment extends Fragment {
    /**
     * Start value of every animation, and the value read as "no reading" for temperatures and as
     * "not given" for ValueHolder3 percentages.
     */
    public static final int ZERO_VALUE = 0;
    public CircleProgressBar mainProgress;
    public TextView mainCountText;
    public CircleProgressBar junkProgress;
    public TextView junkCountText;
    public CircleProgressBar memoryProgress;
    public TextView sizeText;
    public TextView statusText;
    public TextView detailText;
    public TextView summaryText;
    /**
     * Latest temperature in Celsius, shown on memoryProgress and sizeText; 0 is treated as no
     * reading and gets its own text instead of a number.
     */
    public int lastCount = 0;
    /**
     * When true, the next message 2 runs the three animations and clears the flag; when false,
     * values are set without animation.
     */
    public boolean animationPending;
    /**
     * Created in onCreate, before onResume can start a ScanTask; the scan refreshes it and the
     * handler uses it to format sizes.
     */
    public StorageUtils storageStats;
    /**
     * Written by ScanTask: totalSizeText gets the formatted total and freeSizeText the formatted
     * used bytes; message 2 puts both into detailText.
     */
    public String totalSizeText;
    public String freeSizeText;
    /**
     * Used storage as a rounded percent in 0 to 100, set by ScanTask and shown on junkProgress.
     */
    public int storagePercent = 0;
    /**
     * Used memory percent shown on mainProgress; it stays 2 until the first scan overwrites it.
     */
    public int memoryPercent = 2;
    /**
     * Receives ScanTask's messages; it holds the fragment only weakly.
     */
    public final Handler handler = new ProgressHandler(this);

    /**
     * Memory ring color from a percent: below 60 gives hx, 60 to 89 gives j7 and 90 or more gives
     * cd, so 75 gives j7. Returns 0, a fully transparent color, when the fragment isn't attached,
     * because getResources would throw then.
     */
    public final int getStorageColor(int value) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return 0;
        }

        if (value < 60) {
            return getResources().getColor(R.color.hx);
        } else if (value < 80) {
            return getResources().getColor(R.color.j7);
        } else if (value < 90) {
            return getResources().getColor(R.color.j7);
        } else {
            return getResources().getColor(R.color.cd);
        }
    }

    /**
     * Storage ring color: below 80 gives hx, 80 to 89 gives j7 and 90 or more gives cd, so 85
     * gives j7. It has the same detached guard returning 0.
     */
    public final int getMemoryColor(int value) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return 0;
        }

        if (value < 80) {
            return getResources().getColor(R.color.hx);
        } else if (value < 90) {
            return getResources().getColor(R.color.j7);
        } else {
            return getResources().getColor(R.color.cd);
        }
    }

    /**
     * Temperature ring color: compares the Celsius value with an integer threshold kept as a
     * string in app preferences. A value at or above the threshold gives cd and a value below
     * gives hx. Integer.parseInt throws NumberFormatException if the stored string isn't a whole
     * number.
     */
    public final int getThresholdColor(int value) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return 0;
        }

        int threshold = Integer.parseInt(CleanApp.getPrefs()
                .getString(StringDecoder.decode(""), StringDecoder.decode("")));
        if (value >= threshold) {
            return getResources().getColor(R.color.cd);
        } else {
            return getResources().getColor(R.color.hx);
        }
    }

    /**
     * Animates the temperature ring from 0 to lastCount. The ring moves with an overshoot over
     * 1500 ms while the label counts up linearly over 1200 ms, in Celsius or converted to
     * Fahrenheit per the app setting. Nothing happens before the view is bound.
     */
    public void animateMemory() {
        if (memoryProgress != null) {
            // Update arc color
            int targetColor = getThresholdColor(lastCount);
            memoryProgress.progressColor = targetColor;

            // ObjectAnimator sets the named int property on the ring each frame; the overshoot
            // briefly passes lastCount before settling on it.
            ObjectAnimator valueAnimator1 = ObjectAnimator.ofInt(memoryProgress,
                    StringDecoder.decode(""), new int[]{ZERO_VALUE, lastCount});
            valueAnimator1.setDuration(1500L);
            valueAnimator1.setInterpolator(new OvershootInterpolator());
            valueAnimator1.start();

            ValueAnimator valueAnimator = ValueAnimator.ofInt(ZERO_VALUE, lastCount);

            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (sizeText != null) {
                        int value = (int) animation.getAnimatedValue();
                        // A frame value of 0 shows the no-reading text rather than 0 degrees.
                        if (value == ZERO_VALUE) {
                            sizeText.setText(StringDecoder.decode(""));
                        } else {
                            if (CleanApp.isCelsius()) {
                                sizeText.setText(ViewLogUtils.newBuilderWithInt(value).append(StringDecoder.decode("")).toString());
                            } else {
                                sizeText.setText(DeviceUtils.celsiusToFahrenheit(value) + StringDecoder.decode(""));
                            }
                        }
                    }
                }
            });

            valueAnimator.setDuration(1200L);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.start();
            // The listener is attached right after start(), while the 1200 ms run is still in
            // progress, so it still gets the end callback.
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Do nothing
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // AnimationEndEvent is posted only when CleanApp.notifyAnimationEnd is set.
                    if (CleanApp.notifyAnimationEnd) {
                        EventBus.getDefault().post(new AnimationEndEvent());
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Do nothing
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Do nothing
                }
            });
        }
    }

    /**
     * Logs an analytics event, then opens PhoneBoostActivity.
     */
    public final void openPhoneBoost() {
        Analytics.logEvent(StringDecoder.decode(""));
        startActivity(new Intent(getContext(), PhoneBoostActivity.class));
    }

    /**
     * Registration is guarded so EventBus never gets this fragment twice. The host must be a
     * MainActivity, or the cast throws. When InstallState.getTotalTime() is 2 or less, the host's
     * showDefaultTab is turned off. animationPending copies that flag, so the first scan animates
     * only if it is still true.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        MainActivity host = (MainActivity) requireActivity();
        Objects.requireNonNull(host);
        if (InstallState.getTotalTime() <= 2L) {
            host.showDefaultTab = false;
        }
        animationPending = host.showDefaultTab;
        storageStats = new StorageUtils(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cj, container, false);
    }

    /**
     * Drops queued messages so no ad or ring update runs for a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Both event handlers write to views without null checks, so delivery stops once the views are
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Redraws the memory ring from a posted percent. A value of 0 means none was given, so it is
     * computed from DeviceUtils: 8 GB total and 2 GB available gives 6 / 8 × 100 = 75. The label
     * falls back to a built string if getString throws, for example when detached. summaryText
     * gets used and total memory formatted by formatSizeGb.
     */
    public void onEventMainThread(ValueHolder3 event) {
        int percent = event.value;
        if (percent == ZERO_VALUE) {
            // The float cast before dividing keeps the fraction; long division would give 0 for
            // anything under 100 percent.
            percent = (int) Math.round((float) (DeviceUtils.getTotalMemory() - DeviceUtils.getAvailableMemory(requireContext()))
                    / DeviceUtils.getTotalMemory() * 1.0 * 100.0);
        }
        mainProgress.progressColor = getStorageColor(percent);
        mainProgress.setProgress(percent);
        mainProgress.postInvalidate();
        try {
            mainCountText.setText(getString(R.string.y1, String.valueOf(percent)));
        } catch (Exception e) {
            mainCountText.setText(ViewLogUtils.newBuilderWithInt(percent).append(StringDecoder.decode("")).toString());
        }
        summaryText.setText(Html.fromHtml(getString(R.string.a6e,
                storageStats.formatSizeGb(DeviceUtils.getTotalMemory() - DeviceUtils.getAvailableMemory(getActivity().getApplicationContext())),
                storageStats.formatSizeGb(DeviceUtils.getTotalMemory()))));
        Configuration cfg = getResources().getConfiguration();
        if (cfg != null && cfg.locale.getLanguage().equals(StringDecoder.decode(""))) {
            summaryText.setText(Html.fromHtml(getString(R.string.a6e,
                    storageStats.formatSizeGb(DeviceUtils.getTotalMemory() - DeviceUtils.getAvailableMemory(getActivity().getApplicationContext())),
                    storageStats.formatSizeGb(DeviceUtils.getTotalMemory()))));
        }
    }

    /**
     * Starts a fresh ScanTask thread on each resume, so the rings are remeasured every time the
     * screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        new Thread(new ScanTask()).start();
    }

    /**
     * Binds views from layout cj, which handler messages and events then write to. Each ring's
     * click listener is built with this fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainProgress = view.findViewById(R.id.a6j);
        junkProgress = view.findViewById(R.id.aaj);
        memoryProgress = view.findViewById(R.id.e_);
        junkCountText = view.findViewById(R.id.ui);
        mainCountText = view.findViewById(R.id.ue);
        sizeText = view.findViewById(R.id.tf);
        statusText = view.findViewById(R.id.aet);
        detailText = view.findViewById(R.id.ade);
        summaryText = view.findViewById(R.id.adi);

        junkProgress.setOnClickListener(new ViewClickForwarder(this));
        mainProgress.setOnClickListener(new ClickListener(this));
        memoryProgress.setOnClickListener(new MemoryClickListener(this));
    }

    /**
     * Animates the memory ring to memoryPercent with the same timing as animateMemory: the ring
     * overshoots over 1500 ms and the label counts linearly over 1200 ms through string y1.
     */
    public void animateMainProgress() {
        if (mainProgress != null && mainCountText != null) {
            mainProgress.progressColor = getStorageColor(memoryPercent);
            ObjectAnimator valueAnimator1 = ObjectAnimator.ofInt(mainProgress,
                    StringDecoder.decode(""), new int[]{ZERO_VALUE, memoryPercent});
            valueAnimator1.setDuration(1500L);
            valueAnimator1.setInterpolator(new OvershootInterpolator());
            valueAnimator1.start();
        }

        // The text animator runs even when the views are missing; its listener checks
        // mainCountText on every frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(ZERO_VALUE, memoryPercent);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mainCountText != null) {
                    int value = (int) animation.getAnimatedValue();
                    try {
                        mainCountText.setText(getString(R.string.y1, String.valueOf(value)));
                    } catch (Exception e) {
                        mainCountText.setText(ViewLogUtils.newBuilderWithInt(value).append(StringDecoder.decode("")).toString());
                    }
                }
            }
        });
        valueAnimator.setDuration(1200L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /**
     * Applies the same pattern to the storage ring and storagePercent, colored by getMemoryColor,
     * with both the ring and the label lasting 1200 ms.
     */
    public void animateJunkProgress() {
        if (junkProgress != null) {
            junkProgress.progressColor = getMemoryColor(storagePercent);
            ObjectAnimator valueAnimator1 = ObjectAnimator.ofInt(junkProgress,
                    StringDecoder.decode(""), new int[]{ZERO_VALUE, storagePercent});
            valueAnimator1.setDuration(1200L);
            valueAnimator1.setInterpolator(new OvershootInterpolator());
            valueAnimator1.start();
        }

        ValueAnimator valueAnimator = ValueAnimator.ofInt(ZERO_VALUE, storagePercent);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (junkCountText != null) {
                    int value = (int) animation.getAnimatedValue();
                    try {
                        junkCountText.setText(getString(R.string.y1, String.valueOf(value)));
                    } catch (Exception e) {
                        junkCountText.setText(ViewLogUtils.newBuilderWithInt(value).append(StringDecoder.decode("")).toString());
                    }
                }
            }
        });
        valueAnimator.setDuration(1200L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }

    /**
     * Logs an analytics event, then opens JunkClearActivity.
     */
    public final void openJunkClean() {
        Analytics.logEvent(StringDecoder.decode(""));
        startActivity(new Intent(getContext(), JunkClearActivity.class));
    }

    /**
     * Redraws the temperature ring whenever an IntValueHolder arrives, without reading the event's
     * fields. A positive CleanApp.currentTemperature counts as a live reading with status hh.
     * Otherwise CleanApp.lastTemperature is used with status dc, and 0 there shows the no-reading
     * text. Comparing with lastCount skips the redraw when nothing changed, so two events at 38
     * update only once.
     */
    public void onEventMainThread(IntValueHolder event) {
        int currentTemperature = CleanApp.currentTemperature;
        if (currentTemperature > 0) {
            if (lastCount != currentTemperature) {
                lastCount = currentTemperature;
                if (CleanApp.isCelsius()) {
                    sizeText.setText(CleanApp.currentTemperature + StringDecoder.decode(""));
                } else {
                    sizeText.setText(DeviceUtils.celsiusToFahrenheit(CleanApp.currentTemperature) + StringDecoder.decode(""));
                }
                memoryProgress.progressColor = getThresholdColor(CleanApp.currentTemperature);
                memoryProgress.setProgress(CleanApp.currentTemperature);
                statusText.setText(R.string.hh);
            }
        } else {
            int lastTemperature = CleanApp.lastTemperature;
            if (lastCount != lastTemperature) {
                lastCount = lastTemperature;
                if (lastTemperature == 0) {
                    sizeText.setText(StringDecoder.decode(""));
                } else {
                    if (CleanApp.isCelsius()) {
                        sizeText.setText(CleanApp.lastTemperature + StringDecoder.decode(""));
                    } else {
                        sizeText.setText(DeviceUtils.celsiusToFahrenheit(CleanApp.lastTemperature) + StringDecoder.decode(""));
                    }
                }
                memoryProgress.progressColor = getThresholdColor(CleanApp.lastTemperature);
                memoryProgress.setProgress(CleanApp.lastTemperature);
                statusText.setText(R.string.dc);
            }
        }
    }

    /**
     * Handles ScanTask results on the looper of the thread that built the fragment. Each message
     * is dropped if the fragment is gone or its activity is finishing. Messages 0 and 1 pass the
     * Integer in obj to AdManager.showAd with 0 or 1 as the second argument. Message 2 redraws all
     * three rings and expects a Boolean in obj.
     */
    public static class ProgressHandler extends Handler {
        public WeakReference<CleanProgressFragment> fragment;

        public ProgressHandler(CleanProgressFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message message) {
            CleanProgressFragment frag = fragment.get();
            if (frag == null) return;

            Activity activity = frag.getActivity();
            if (activity == null || activity.isFinishing()) return;

            switch (message.what) {
                case 0:
                    AdManager.getInstance().showAd((Integer) message.obj, 0);
                    break;
                case 1:
                    AdManager.getInstance().showAd((Integer) message.obj, 1);
                    break;
                case 2:
                    try {
                        // detailText gets the used size over the total. Failures here are ignored
                        // so the rings still draw.
                        String arg = frag.getString(R.string.a6e, frag.freeSizeText, frag.totalSizeText);
                        frag.detailText.setText(Html.fromHtml(arg));
                    } catch (Exception ignored) {}

                    // With no animation pending, the ring values and labels are set at once.
                    if (!frag.animationPending) {
                        frag.junkProgress.progressColor = frag.getMemoryColor(frag.storagePercent);
                        frag.junkProgress.setProgress(frag.storagePercent);
                        try {
                            frag.junkCountText.setText(frag.getString(R.string.y1, String.valueOf(frag.storagePercent)));
                        } catch (Exception e) {
                            frag.junkCountText.setText(frag.storagePercent + StringDecoder.decode(""));
                        }

                        try {
                            frag.mainProgress.progressColor = frag.getStorageColor(frag.memoryPercent);
                            frag.mainProgress.setProgress(frag.memoryPercent);
                            try {
                                frag.mainCountText.setText(frag.getString(R.string.y1, String.valueOf(frag.memoryPercent)));
                            } catch (Exception e) {
                                frag.mainCountText.setText(frag.memoryPercent + StringDecoder.decode(""));
                            }
                        } catch (Exception e) {
                            // If updating the memory ring throws, the summary and temperature
                            // updates below are skipped for this message.
                            return;
                        }
                    } else {
                        // The flag is cleared first, so later scans set values directly and the
                        // animations run once per fragment creation.
                        frag.animationPending = false;
                        frag.animateJunkProgress();
                        frag.animateMainProgress();
                        frag.animateMemory();
                    }

                    // summaryText shows used and total memory again, this time formatted with
                    // formatSizeRaw.
                    long totalMem = DeviceUtils.getTotalMemory();
                    long availMem = DeviceUtils.getAvailableMemory(CleanApp.instance);
                    frag.summaryText.setText(Html.fromHtml(frag.getString(R.string.a6e,
                            frag.storageStats.formatSizeRaw(totalMem - availMem),
                            frag.storageStats.formatSizeRaw(totalMem))));

                    // obj true means the temperature came from a fallback source (status dc);
                    // false means a direct reading (hh).
                    frag.statusText.setText(((Boolean) message.obj).booleanValue() ? R.string.dc : R.string.hh);
                    frag.memoryProgress.progressColor = frag.getThresholdColor(frag.lastCount);
                    frag.memoryProgress.setProgress(frag.lastCount);
                    // lastCount stays in Celsius and is converted only for display.
                    if (frag.lastCount != 0) {
                        if (!CleanApp.isCelsius()) {
                            frag.sizeText.setText(DeviceUtils.celsiusToFahrenheit(frag.lastCount) + StringDecoder.decode(""));
                        } else {
                            frag.sizeText.setText(frag.lastCount + StringDecoder.decode(""));
                        }
                    } else {
                        frag.sizeText.setText(StringDecoder.decode("")); // Clear text if lastCount is 0
                    }
                    break;
            }
        }
    }

    /**
     * Measures storage, memory and temperature off the main thread and writes the results into the
     * fragment's fields. It sends message 2 only after that, so the handler draws values from this
     * scan. It returns early if the activity is gone or finishing.
     */
    public class ScanTask implements Runnable {
        @Override
        public void run() {
            // Lowers this thread's priority (a larger number means lower priority) so scanning
            // yields to UI work.
            android.os.Process.setThreadPriority(10);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            storageStats.refreshStorageStats();
            long totalStorage = storageStats.totalBytes;
            long usedStorage = storageStats.usedBytes;
            // Clamping keeps the percent within 0 to 100; 48 GB used of 64 GB gives 75. A total of
            // 0 gives 0 / 0 = NaN, which Math.round turns into 0.
            if (usedStorage > totalStorage) {
                usedStorage = totalStorage;
            }
            double storageUsed = (usedStorage * 100.0) / totalStorage;
            storagePercent = (int)Math.round(storageUsed);
            Analytics.logIndexedValue(CleanApp.instance, 0, storagePercent + StringDecoder.decode(""));
            totalSizeText = storageStats.formatSizeRaw(totalStorage);
            freeSizeText = storageStats.formatSizeRaw(usedStorage);
            long totalMem = DeviceUtils.getTotalMemory();
            long availMem = DeviceUtils.getAvailableMemory(CleanApp.instance);
            double memoryUsed = ((totalMem - availMem) * 100.0) / totalMem;
            memoryPercent = (int)Math.round(memoryUsed);
            Analytics.logIndexedValue(CleanApp.instance, 1, memoryPercent + StringDecoder.decode(""));
            // Publishes used and total memory in bytes to other EventBus subscribers.
            EventBus.getDefault().post(new LongPair(totalMem - availMem, totalMem));
            int currentTemperature = CleanApp.currentTemperature;
            // A positive currentTemperature is used as is and flagged as not a fallback.
            if (currentTemperature > 0) {
                lastCount = currentTemperature;
                handler.obtainMessage(2, currentTemperature, 0, Boolean.valueOf(false)).sendToTarget();
                Analytics.logIndexedValue(CleanApp.instance, 2, ViewLogUtils.newBuilderWithInt(currentTemperature).append(StringDecoder.decode("")).toString());
                Analytics.logIndexedValue(CleanApp.instance, 3, DeviceUtils.readTempFromFile() + StringDecoder.decode(""));
            } else {
                // Otherwise DeviceUtils is asked. A nonzero result sends message 0 and counts as a
                // direct reading. Zero falls back to the stored lastTemperature, or to the file
                // reading, which also sends message 1.
                int temperature = DeviceUtils.getTemperature(CleanApp.instance);
                lastCount = temperature;
                boolean usedFallback = true;

                if (temperature == ZERO_VALUE) {
                    temperature = CleanApp.lastTemperature;
                    // A negative stored value means no reading yet, so read it from the file
                    if (temperature < ZERO_VALUE) {
                        temperature = DeviceUtils.readTempFromFile();
                        lastCount = temperature;
                        handler.obtainMessage(1, Integer.valueOf(temperature)).sendToTarget();
                    } else {
                        lastCount = temperature;
                    }
                    Analytics.logIndexedValue(CleanApp.instance, 3, ViewLogUtils.newBuilderWithInt(temperature).append(StringDecoder.decode("")).toString());
                } else {
                    handler.obtainMessage(0, Integer.valueOf(temperature)).sendToTarget();
                    Analytics.logIndexedValue(CleanApp.instance, 3, DeviceUtils.readTempFromFile() + StringDecoder.decode(""));
                    usedFallback = false;
                }
                Analytics.logIndexedValue(CleanApp.instance, 2, ViewLogUtils.newBuilderWithInt(temperature).append(StringDecoder.decode("")).toString());
                // Both branches end with message 2, carrying the temperature in arg1 and the
                // fallback flag in obj.
                handler.obtainMessage(2, temperature, 0, Boolean.valueOf(usedFallback)).sendToTarget();
            }
        }
    }
}
