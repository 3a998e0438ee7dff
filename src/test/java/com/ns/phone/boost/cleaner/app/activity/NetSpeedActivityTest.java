/*
 * Robolectric test of NetSpeedActivity. With TrafficStats totals faked, the activity samples them
 * on the main looper and shows the change over one second as download and upload speed. It stops
 * sampling once paused.
 */
package com.ns.phone.boost.cleaner.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.format.Formatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NetSpeedActivityTest {

    @Test
    public void showsTheTrafficOfTheLastSecondAsTheSpeed() {
        // Set before setup, so the activity's first sample, its baseline, is 10,000,000 bytes
        // received and 5,000,000 sent.
        ShadowTrafficStats.setTotalRxBytes(10_000_000);
        ShadowTrafficStats.setTotalTxBytes(5_000_000);
        ActivityController<NetSpeedActivity> controller = Robolectric.buildActivity(NetSpeedActivity.class).setup();
        NetSpeedActivity activity = controller.get();

        // one second later 300 kB more came in and 20 kB went out
        ShadowTrafficStats.setTotalRxBytes(10_300_000);
        ShadowTrafficStats.setTotalTxBytes(5_020_000);
        // One second of looper time runs the next sample: 10,300,000 minus 10,000,000 gives
        // 300,000 bytes down, and 5,020,000 minus 5,000,000 gives 20,000 up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // Formatted with the same platform formatter, so the expected text follows the locale's
        // units.
        String down = Formatter.formatFileSize(activity, 300_000L);
        String up = Formatter.formatFileSize(activity, 20_000L);
        assertEquals(activity.getString(com.ns.booster.full.cleaner.R.string.net_speed_down, down), activity.downloadView.getText().toString());
        assertEquals(activity.getString(com.ns.booster.full.cleaner.R.string.net_speed_up, up), activity.uploadView.getText().toString());

        // paused, the screen stops sampling
        controller.pause();
        ShadowTrafficStats.setTotalRxBytes(20_000_000);
        // Received bytes jump to 20,000,000 and three seconds pass, yet the download text keeps
        // the last value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(activity.getString(com.ns.booster.full.cleaner.R.string.net_speed_down, down), activity.downloadView.getText().toString());
    }
}
