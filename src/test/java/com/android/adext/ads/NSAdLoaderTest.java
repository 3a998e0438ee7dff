/*
 * Robolectric tests of NSAdLoader against an AdManager2 built from a small JSON config, in which
 * the name home_native maps through sid_map to the placement home with one ad unit. A static
 * ListenerRegistry observer records each reported failure as a placementId/placementName: message
 * string and each load as loaded, so every test can check that exactly one outcome was reported
 * and which. No ad network answers here, so a plain load ends in noFill. Recorded request counts
 * and clicks make the loader fail with its throttling and blocking errors, and an empty name
 * requests nothing.
 */
package com.android.adext.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.AdChannelEventReporter;
import app.core.AdError2;
import app.core.AdFormat;
import app.core.AdListener2;
import app.core.AdManager2;
import app.core.AdNetwork;
import app.core.AdPlatform;
import app.core.AdPullPrefs;
import app.core.ListenerRegistry;
import app.core.SettingsProvider;

@RunWith(RobolectricTestRunner.class)
public class NSAdLoaderTest {
    /**
     * nat_list holds the placement home with one conf entry whose cv is unit-1; sid_map links the
     * name the loader is created with to that placement.
     */
    private static final String CONFIG = "{\"nat_list\":{\"home\":{\"conf\":[{\"cn\":\"APL\",\"cv\":\"unit-1\"}]}},"
            + "\"sid_map\":{\"home_native\":\"home\"}}";

    private final List<String> failures = new ArrayList<>();
    private final ListenerRegistry.PlacementObserver observer = new ListenerRegistry.PlacementObserver() {
        // A load is recorded in the same list, so a size of 1 also rules out a load reported
        // alongside the failure.
        @Override public void reportAdLoaded(String placementId, String placementName) { failures.add("loaded"); }
        @Override public void reportAdImpression(String placementId, String placementName) { }
        @Override public void reportAdClicked(String placementId, String placementName) { }
        @Override public void reportAdClosed(String placementId, String placementName) { }
        @Override public void reportAdFailed(String placementId, String placementName, String message) {
            failures.add(placementId + "/" + placementName + ": " + message);
        }
    };
    private boolean listenerHeardLoad;

    @Before
    public void startAds() {
        Application app = ApplicationProvider.getApplicationContext();
        // Replaces the static singleton with one built from CONFIG and marks it initialized by
        // hand.
        AdManager2.instance = new AdManager2(app, CONFIG, "{}", new SettingsProvider());
        AdManager2.instance.initialized = true;
        ListenerRegistry.observers.add(observer);
    }

    @After
    public void stopAds() {
        // The registries are static and outlive the test, so the observer is removed and all
        // reporters are cleared here.
        ListenerRegistry.observers.remove(observer);
        ListenerRegistry.listeners.clear();
        AdManager2.instance = null;
    }

    private NSAdLoader newLoader() {
        NSAdLoader loader = new NSAdLoader(ApplicationProvider.getApplicationContext(), "home_native");
        loader.setAdListener(new AdListener2() {
            @Override
            public void onAdLoaded() {
                // Set only by a successful load.
                listenerHeardLoad = true;
            }
        });
        return loader;
    }

    @Test
    public void loadEndsInNoFillAndTheScreenGetsNoAd() {
        NSAdLoader loader = newLoader();

        // true means a request was started. The outcome arrives through posted callbacks, which
        // idle then runs.
        assertTrue(loader.loadAd());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
        // The failure text combines the placement home, the requested name home_native and the
        // message of noFill.
        assertEquals("home/home_native: " + AdError2.noFill.message, failures.get(0));
        assertFalse(listenerHeardLoad);
        assertFalse(loader.isLoaded());
        assertNull(loader.getAd());
    }

    @Test
    public void sixtyLoadsInFiveMinutesThrottleTheNext() {
        Application app = ApplicationProvider.getApplicationContext();
        for (int i = 0; i < 60; i++) {
            // Sixty requests are recorded under load_frequently_times, the count the test name
            // gives for a five-minute window.
            AdPullPrefs.recordRequest("load_frequently_times", app);
        }
        NSAdLoader loader = newLoader();

        assertTrue(loader.loadAd());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
        assertTrue(failures.get(0).endsWith(AdError2.reloadedTooFrequently.message));
    }

    @Test
    public void twoAdClicksWithinAnHourBlockTheNextLoad() {
        NSAdLoader loader = newLoader();
        for (int click = 0; click < 2; click++) {
            // Each click is reported to every registered reporter as an AM native click on unit-1
            // for placement home; two of them block the next load.
            for (AdChannelEventReporter reporter : ListenerRegistry.listeners) {
                reporter.onAdClicked("home", AdPlatform.AM, AdNetwork.AM, AdFormat.NATIVE, "unit-1");
            }
        }

        assertTrue(loader.loadAd());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, failures.size());
        assertTrue(failures.get(0).endsWith(AdError2.adBlocking.message));
    }

    @Test
    public void anUnconfiguredPlacementRequestsNothing() {
        // An empty name matches nothing in sid_map, so loadAd returns false and no failure is
        // reported.
        NSAdLoader loader = new NSAdLoader(ApplicationProvider.getApplicationContext(), "");

        assertFalse(loader.loadAd());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(failures.isEmpty());
    }
}
