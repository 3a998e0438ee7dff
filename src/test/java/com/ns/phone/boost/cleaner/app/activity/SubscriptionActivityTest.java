/*
 * Robolectric tests of SubscriptionActivity, which reads the static CleanApp.isPremium at start.
 * Unpaid users see the plan cards, the R.string.vw note and the one-month plan preselected. Paid
 * users get hidden cards and the R.string.vu note. Clicking a card makes it the only checked one
 * and sets selectedPlan.
 */
package com.ns.phone.boost.cleaner.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Html;
import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    @After
    public void resetPurchase() {
        // isPremium is static and would otherwise carry into the next test.
        CleanApp.isPremium = false;
    }

    @Test
    public void unpaidUserSeesThePlans() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.oneMonthCard.getVisibility());
        assertEquals(View.VISIBLE, activity.yearCard.getVisibility());
        // The note is set from HTML, so the expected text is the same string parsed and turned
        // into plain characters.
        assertEquals(Html.fromHtml(activity.getString(R.string.vw)).toString(),
                activity.subscriptionNote.getText().toString());
        assertTrue(activity.oneMonthCard.isChecked());
    }

    @Test
    public void purchaseHidesThePlans() {
        CleanApp.isPremium = true;

        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        // INVISIBLE rather than GONE, so the cards keep their space in the layout.
        assertEquals(View.INVISIBLE, activity.oneMonthCard.getVisibility());
        assertEquals(View.INVISIBLE, activity.threeMonthCard.getVisibility());
        assertEquals(activity.getString(R.string.vu), activity.subscriptionNote.getText().toString());
    }

    @Test
    public void choosingAPlanUnchecksTheOthers() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();

        activity.yearCard.performClick();

        // The year card stands for plan 2.
        assertEquals(2, activity.selectedPlan);
        assertTrue(activity.yearCard.isChecked());
        assertFalse(activity.oneMonthCard.isChecked());
        assertFalse(activity.threeMonthCard.isChecked());
    }
}
