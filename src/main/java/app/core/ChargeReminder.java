/*
 * Decides from shared-preference values, remote-config limits and the current clock whether to
 * open a battery or charging screen, and launches it with computed extras. shouldRemind compares a
 * stored period against a minute limit held as a string preference, then against a remote timeout.
 * remindIfNeeded applies a two-day gap and a two-show cap, estimates discharge, and picks reason
 * code 1 or 2 for OpenChargeMonitorActivity. launchChargeScreen chooses between the watcher and
 * monitor activities and passes durations and a reason code. Every preference key comes from
 * StringDecoder.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ChargeMonitorActivity;
import com.ns.phone.boost.cleaner.app.activity.ChargeWatcherActivity;
import com.ns.phone.boost.cleaner.app.activity.OpenChargeMonitorActivity;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class ChargeReminder {

    public static ChargeReminder instance;

    /**
     * Returns false when the preference is missing.
     */
    public static boolean isEnabled() {
        return CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
    }

    public static boolean isMonitoringEnabled() {
        return CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Returns false when the stored start time is 0. When that key is missing, it defaults to now,
     * so the measured duration is about zero.
     */
    public boolean shouldRemind() {
        SharedPreferences sp = CleanApp.getPrefs();
        long unpluggedTime = sp.getLong(StringDecoder.decode(""), System.currentTimeMillis());
        if(unpluggedTime == 0) {
            return false;
        }
        long currentTime;
        // If a stored int equals 1, the period runs to now. Otherwise it runs to another stored
        // timestamp.
        if(CleanApp.getPrefs().getInt(StringDecoder.decode(""), 0) == 1){
            currentTime = System.currentTimeMillis();
        } else {
            currentTime = sp.getLong(StringDecoder.decode(""), System.currentTimeMillis());
        }
        long durationUnplugged = currentTime - unpluggedTime;
        boolean ifCheckUntilScreenOff = sp.getBoolean(StringDecoder.decode(""), false);
        boolean ifWatchCharging = RemoteConfig.getInstance().trackingEnabled.getValue();
        String mins = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""));
        // The string is parsed as whole minutes. For example, "30" becomes 30 * 60 * 1000 =
        // 1,800,000 ms. A null value throws NullPointerException, and non-numeric text throws
        // NumberFormatException.
        long topLimitAppLimit = Integer.parseInt(Objects.requireNonNull(mins)) * 60 * 1000L;
        if (durationUnplugged > topLimitAppLimit) {
            long trackTime = sp.getLong(StringDecoder.decode("") , 0L);
            long burstOffTime = System.currentTimeMillis() - trackTime;
            // The background timeout is used only when both the remote tracking flag and the
            // screen-off preference are true. Otherwise the idle timeout applies.
            long topLimitBurst = ifWatchCharging && ifCheckUntilScreenOff
                    ? RemoteConfig.getInstance().backgroundTimeoutMs.getValue()
                    : RemoteConfig.getInstance().idleTimeoutMs.getValue();
            // A trackTime left at its default of 0 makes burstOffTime the whole epoch time, which
            // exceeds any realistic limit.
            return burstOffTime > topLimitBurst;
        }
        return false;
    }

    public boolean remindIfNeeded(Context context) {
        SharedPreferences sp = CleanApp.getPrefs();
        SharedPreferences defaultPrefs = CleanApp.getPrefs();

        boolean reminderEnabled = isEnabled();
        boolean autoShowOnUnplug = defaultPrefs.getBoolean(StringDecoder.decode(""), false);

        // The prompt can only appear while both the reminder setting and the auto-show flag are
        // off.
        if (reminderEnabled || autoShowOnUnplug) {
            return false;
        }

        long lastSeenAt = sp.getLong(StringDecoder.decode(""), 0L);
        int showedCount = sp.getInt(StringDecoder.decode(""), 0);

        // A lastSeenAt of 0, the default, always passes the two-day check. This method does not
        // update lastSeenAt or showedCount itself.
        if (System.currentTimeMillis() - lastSeenAt <= TimeUnit.DAYS.toMillis(2) || showedCount >= 2) {
            return false;
        }

        long plugStartTime = sp.getLong(StringDecoder.decode(""), System.currentTimeMillis());
        long totalDischargeTime = sp.getLong(StringDecoder.decode(""), 0);
        long timeRangeStart = sp.getLong(StringDecoder.decode(""), System.currentTimeMillis());
        boolean checkScreenOff = sp.getBoolean(StringDecoder.decode(""), false);
        int batteryLevel = defaultPrefs.getInt(StringDecoder.decode(""), 0);
        boolean isCharging = batteryLevel == 1;

        // A missing range start defaults to now, so it adds about zero. A stored 0 adds nothing.
        if (timeRangeStart != 0) {
            totalDischargeTime += System.currentTimeMillis() - timeRangeStart;
        }

        boolean dischargedDuringPhone = false;

        // In the screen-off path, the active span runs from plug start to screen-off, and time
        // since screen-off is removed from the discharge total. The flag is set when more than 5
        // minutes are active and the level difference times 5 minutes is below that span. For
        // example, a difference of 4 gives 20 min, which is below 30 min of activity, so the flag
        // is set.
        if (checkScreenOff && !isCharging) {
            long screenOffStart = sp.getLong(StringDecoder.decode(""), System.currentTimeMillis());
            long dischargeDuartion = screenOffStart - plugStartTime;
            totalDischargeTime -= System.currentTimeMillis() - screenOffStart;
            int startBatteryLevel = sp.getInt(StringDecoder.decode(""), 0);
            int currentBatteryLevel = sp.getInt(StringDecoder.decode(""), 0);

            // The estimate is skipped only when both levels are equal and both are 100.
            if (startBatteryLevel != currentBatteryLevel || startBatteryLevel != 100) {
                dischargedDuringPhone = (dischargeDuartion - totalDischargeTime) > TimeUnit.MINUTES.toMillis(5)
                        && (currentBatteryLevel - startBatteryLevel) * TimeUnit.MINUTES.toMillis(5) < (dischargeDuartion - totalDischargeTime);
            }
        } else {
            // The same test is applied to the time since plug start minus discharge time. For
            // example, a levelChange of 5 gives 25 min, which is not below 20 min of activity, so
            // the flag stays false.
            long activeTime = (System.currentTimeMillis() - plugStartTime) - totalDischargeTime;
            long levelChange = sp.getInt(StringDecoder.decode(""), 0) - sp.getInt(StringDecoder.decode(""), 0);
            dischargedDuringPhone = activeTime > 5 * 60 * 1000L
                    && levelChange * 5L * 1000L * 60L < activeTime;
        }

        // A stored int of 0 (also the default) ends the check unless screen-off tracking is on.
        if (defaultPrefs.getInt(StringDecoder.decode(""), 0) == 0 && !checkScreenOff) {
            return false;
        }

        // 0: nothing to show, 1: battery drained faster than expected, 2: more than 15 minutes discounted
        int shouldShowUp;

        // Discharge time above 15 minutes takes priority over the drain estimate.
        if(totalDischargeTime > TimeUnit.MINUTES.toMillis(15)) {
            shouldShowUp = 2;
        } else {
            shouldShowUp = dischargedDuringPhone ? 1 : 0;
        }

        if(shouldShowUp == 0) {
            return false;
        }

        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. NO_HISTORY keeps it
        // off the back stack.
        Intent intent = new Intent(context, OpenChargeMonitorActivity.class);
        intent.putExtra(StringDecoder.decode(""), shouldShowUp);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
        return true;
    }

    public void launchChargeScreen(Context context) {
        boolean isCharging = CleanApp.getPrefs().getInt(StringDecoder.decode(""), 0) == 1;
        boolean ifWatchCharging = RemoteConfig.getInstance().trackingEnabled.getValue();
        int batteryLevel = CleanApp.getPrefs().getInt(StringDecoder.decode(""), 0);

        // When remote tracking is on and the device is not charging, only the watcher is opened,
        // with reason code 2 and no duration extras.
        if (ifWatchCharging && !isCharging) {
            Intent batteryReceiverIntent = new Intent();
            batteryReceiverIntent.setClass(context, ChargeWatcherActivity.class);
            batteryReceiverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            batteryReceiverIntent.putExtra(StringDecoder.decode(""), isCharging);
            batteryReceiverIntent.putExtra(StringDecoder.decode(""), batteryLevel);
            batteryReceiverIntent.putExtra(StringDecoder.decode(""), 2);
            context.startActivity(batteryReceiverIntent);
        } else {

            long unpluggedTime = CleanApp.getPrefs().getLong(StringDecoder.decode(""), System.currentTimeMillis());
            long durationUnplugged = System.currentTimeMillis() - unpluggedTime;
            long batteryChange = (batteryLevel - CleanApp.getPrefs().getInt(StringDecoder.decode(""), 0));
            long discardTime = CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0);
            long lastStopTime = CleanApp.getPrefs().getLong(StringDecoder.decode(""), System.currentTimeMillis());

            // A missing stop time defaults to now and adds about zero. A stored 0 adds nothing.
            if(lastStopTime != 0) {
                discardTime = discardTime + (System.currentTimeMillis() - lastStopTime);
            }

            // Example: 40 min unplugged minus 10 min discarded gives 30 min active; a
            // batteryChange of 3 gives 15 min, which is below 30, so isDischarging is true. This
            // test uses discardTime before it is clamped below.
            boolean isDischarging = durationUnplugged - discardTime > TimeUnit.MINUTES.toMillis(5)
                    && 5 * batteryChange * 1000L * 60L < durationUnplugged - discardTime;

            // The clamp only affects the extras sent to the activity, not isDischarging.
            if(discardTime < 0) {
                discardTime = 0;
            }

            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), false).apply();
            Intent batteryStatsActivity = new Intent();
            // This branch is also reached with tracking on while charging, so the activity class
            // is chosen again from the remote flag.
            if(RemoteConfig.getInstance().trackingEnabled.getValue()) {
                batteryStatsActivity.setClass(context, ChargeWatcherActivity.class);
            } else {
                batteryStatsActivity.setClass(context, ChargeMonitorActivity.class);
            }
            batteryStatsActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            batteryStatsActivity.putExtra(StringDecoder.decode(""), durationUnplugged);
            batteryStatsActivity.putExtra(StringDecoder.decode(""), unpluggedTime);
            batteryStatsActivity.putExtra(StringDecoder.decode(""), isCharging);
            batteryStatsActivity.putExtra(StringDecoder.decode(""), discardTime);
            batteryStatsActivity.putExtra(StringDecoder.decode(""), 1);

            // Code 2 takes priority over the discharge estimate; code 0 is sent when neither
            // applies.
            if (discardTime > TimeUnit.MINUTES.toMillis(15)) {
                batteryStatsActivity.putExtra(StringDecoder.decode(""), 2);
            } else if(isDischarging) {
                batteryStatsActivity.putExtra(StringDecoder.decode(""), 1);
            } else {
                batteryStatsActivity.putExtra(StringDecoder.decode(""), 0);
            }

            // A launch failure here is logged to Analytics instead of propagating.
            try {
                context.startActivity(batteryStatsActivity);
            } catch (Exception e) {
                Analytics.logException(e);
            }
        }

        // When not charging, a stored long is reset to 0 after either launch branch.
        if(!isCharging) {
            SharedPreferences sp = CleanApp.getPrefs();
            sp.edit().putLong(StringDecoder.decode(""), 0).apply();
        }
    }

}
