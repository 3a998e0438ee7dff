/*
 * Robolectric tests of CleanApp, which Robolectric builds as the test application, so its start-up
 * has already run before each test. They check the static state that start-up fills in, that
 * analytics stays off until the terms are accepted, and that a boost requested right after another
 * is refused.
 */
package com.ns.phone.boost.cleaner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.Analytics;
import app.core.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class CleanAppTest {

    @Test
    public void startSetsUpTheSharedStateUnpaid() {
        // ApplicationProvider returns the manifest's application, here CleanApp, through a generic
        // return type.
        CleanApp app = ApplicationProvider.getApplicationContext();
        assertSame(app, CleanApp.instance);
        assertSame(app, AppContextHolder.context);
        assertTrue(AppContextHolder.listener instanceof CleanApp.StartupListener);
        assertFalse(CleanApp.isPremium);
        // An unpaid user can be shown interstitials.
        assertTrue(app.canShowInterstitial());

        // every screen reads its settings through one SharedPreferences
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
        // Both calls return the same instance, so a write through either one is seen by the other.
        assertSame(settings, CleanApp.getPrefs());
    }

    @Test
    public void analyticsStartsOnlyOnceTheTermsAreAccepted() {
        CleanApp app = ApplicationProvider.getApplicationContext();
        assertFalse(CleanApp.isTermsAccepted());
        assertNull(Analytics.application);
        app.onTermsAccepted();
        assertSame(app, Analytics.application);
    }

    @Test
    public void aWidgetBoostRightAfterAnotherOnlyShowsTheResult() {
        // lastBoostTime is static and outlives the test, so it is reset; 0 lies far in the past
        // and allows a boost.
        CleanApp.lastBoostTime = 0L;
        assertTrue(CleanApp.shouldBoost());
        CleanApp.updateBoostTime();
        // updateBoostTime records the current time, so an immediate second check refuses.
        assertFalse(CleanApp.shouldBoost());
    }
}
