/*
 * Drives the accessibility service through Settings pages built from AccessibilityNodeInfo trees
 * and checks what it clicks and what it reports. setUp connects the service and registers a
 * receiver that counts the done broadcasts. Each test switches the service on or off with
 * sendEnabledState, idles the main looper, then hands it pages through showPage. The expected path
 * is to click an enabled force-stop button, then click the confirmation dialog's button1, then
 * report once and go back; a separate test covers how the enabled-services secure setting is read.
 */
package com.ns.phone.boost.cleaner.service.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PhoneAccessServiceTest {

    private Context context;
    private PhoneAccessService service;
    /**
     * JUnit makes a new instance for each test, so this count starts at zero in every test.
     */
    private int doneBroadcasts;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        service = Robolectric.setupService(PhoneAccessService.class);
        // Robolectric's setupService only runs onCreate, so the connect callback the system would
        // send is called here directly.
        service.onServiceConnected();
        PhoneAccessService.registerActionReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                doneBroadcasts++;
            }
        });
    }

    private static AccessibilityNodeInfo button(String viewId) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setViewIdResourceName(viewId);
        node.setClickable(true);
        node.setEnabled(true);
        return node;
    }

    /**
     * Makes the given node the only child of the active window's root and reports a window state
     * change from the Settings package, the event the service reacts to. Idling the main looper
     * then runs anything the service posted.
     */
    private void showPage(AccessibilityNodeInfo child) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        shadowOf(root).addChild(child);
        shadowOf(service).setRootInActiveWindow(root);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.android.settings");
        service.onAccessibilityEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forceStopsTheAppOnItsSettingsPageAndReportsIt() {
        // Idling after the call lets the enabled state reach the service before any page is shown.
        PhoneAccessService.sendEnabledState(context, true);
        shadowOf(Looper.getMainLooper()).idle();

        AccessibilityNodeInfo forceStop = button("com.android.settings:id/force_stop_button");
        showPage(forceStop);
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(forceStop).getPerformedActions());
        // Clicking force stop alone must not report anything; the report waits for the
        // confirmation dialog.
        assertEquals(0, doneBroadcasts);

        // android:id/button1 is the resource id of an AlertDialog's positive button.
        AccessibilityNodeInfo ok = button("android:id/button1");
        showPage(ok);
        assertEquals(Collections.singletonList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(ok).getPerformedActions());
        assertEquals(1, doneBroadcasts);
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_BACK));
    }

    @Test
    public void anAlreadyStoppedAppIsReportedWithoutClicking() {
        PhoneAccessService.sendEnabledState(context, true);
        shadowOf(Looper.getMainLooper()).idle();
        AccessibilityNodeInfo forceStop = button("com.android.settings:id/force_stop_button");
        // A disabled force-stop button means the app is already stopped, so the service must
        // report at once without clicking.
        forceStop.setEnabled(false);
        showPage(forceStop);
        assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty());
        assertEquals(1, doneBroadcasts);
    }

    @Test
    public void leavesSettingsAloneWhileSwitchedOff() {
        PhoneAccessService.sendEnabledState(context, true);
        // Both states are sent before idling, so the last one, off, is the state the service ends
        // up with.
        PhoneAccessService.sendEnabledState(context, false);
        shadowOf(Looper.getMainLooper()).idle();
        AccessibilityNodeInfo forceStop = button("com.android.settings:id/force_stop_button");
        showPage(forceStop);
        assertTrue(shadowOf(forceStop).getPerformedActions().isEmpty());
        assertEquals(0, doneBroadcasts);
    }

    @Test
    public void isAccessibilityEnabledReadsTheEnabledServicesSetting() {
        String other = context.getPackageName() + "/com.example.Other";
        // The setting is a colon-separated list of package/class component names; a component of
        // this package that is not the service must not count.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, other);
        assertFalse(PhoneAccessService.isAccessibilityEnabled(context));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                other + ":" + context.getPackageName() + "/" + PhoneAccessService.class.getName());
        assertTrue(PhoneAccessService.isAccessibilityEnabled(context));
    }
}
