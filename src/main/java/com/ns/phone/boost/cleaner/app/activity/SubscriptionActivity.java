/*
 * Shows three subscription cards that behave as a single-choice group. The one-month card starts
 * checked, and onCheckedChanged unchecks the other two and stores the index 0, 1 or 2 in
 * selectedPlan. The subscribe button reports that index to Analytics. On each resume the premium
 * flag decides whether the cards are shown and which note text appears. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy, receiving SubscriptionEvent in between.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.card.MaterialCardView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.Analytics;
import app.core.BaseActivity;
import app.core.ConfigValues;
import app.core.StringDecoder;
import app.core.SubscriptionEvent;
import de.greenrobot.event.EventBus;

import java.util.Objects;

public class SubscriptionActivity extends BaseActivity implements MaterialCardView.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Plan index: 0 is one month, 1 is three months, 2 is a year. It starts at 0 to match the card
     * that is checked first.
     */
    public int selectedPlan = 0;

    public MaterialCardView oneMonthCard;
    public MaterialCardView threeMonthCard;
    public MaterialCardView yearCard;

    public TextView subscriptionNote;

    public TextView oneMonthPrice;
    public TextView threeMonthPrice;
    public TextView yearPrice;

    public TextView oneMonthTitle;
    public TextView threeMonthTitle;
    public TextView yearTitle;

    public TextView originOneMonthPrice;
    public TextView originThreeMonthPrice;
    public TextView originYearPrice;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bs);

        final Toolbar mToolbar = findViewById(R.id.xc);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        oneMonthPrice = findViewById(R.id.tv_one_month_price);
        threeMonthPrice = findViewById(R.id.tv_three_month_price);
        yearPrice = findViewById(R.id.tv_year_price);
        oneMonthTitle = findViewById(R.id.aer);
        threeMonthTitle = findViewById(R.id.ag0);
        yearTitle = findViewById(R.id.agf);
        originOneMonthPrice = findViewById(R.id.tv_origin_one_month_price);
        originThreeMonthPrice = findViewById(R.id.tv_origin_three_month_price);
        originYearPrice = findViewById(R.id.tv_origin_year_price);
        subscriptionNote = findViewById(R.id.adt);

        ImageView ivLock = findViewById(R.id.tz);

        oneMonthCard = findViewById(R.id.vm);
        // Initial checked states are set before the listeners are attached, so onCheckedChanged
        // does not run for them.
        oneMonthCard.setChecked(true);
        threeMonthCard = findViewById(R.id.vo);
        threeMonthCard.setChecked(false);
        yearCard = findViewById(R.id.vr);
        yearCard.setChecked(false);
        oneMonthCard.setOnCheckedChangeListener(this);
        threeMonthCard.setOnCheckedChangeListener(this);
        yearCard.setOnCheckedChangeListener(this);
        // A tap only checks the tapped card, so tapping a card that is already checked leaves it
        // checked; unchecking happens only in onCheckedChanged.
        oneMonthCard.setOnClickListener(this);
        threeMonthCard.setOnClickListener(this);
        yearCard.setOnClickListener(this);

        final View btnSubscribe = findViewById(R.id.g0);
        btnSubscribe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The index is passed through as-is; a value outside 0–2 would log nothing.
                switch (selectedPlan) {
                    case 0: {
                        Analytics.trackPlanSelected(0);
                        break;
                    }
                    case 1: {
                        Analytics.trackPlanSelected(1);
                        break;
                    }
                    case 2: {
                        Analytics.trackPlanSelected(2);
                        break;
                    }
                }
            }
        });

        Objects.requireNonNull(ConfigValues.getInstance());

        // A configured value of zero selects drawable o7; any other value selects o8.
        long amount = ConfigValues.getInstance().getLong(StringDecoder.decode(""));

        ivLock.setImageDrawable(getResources().getDrawable(amount == 0
                ? R.drawable.o7
                : R.drawable.o8));

        // The guard avoids registering twice, which greenrobot EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v instanceof MaterialCardView) {
            ((MaterialCardView) v).setChecked(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check runs on each resume, so a change in premium state made elsewhere shows up on
        // return. INVISIBLE keeps the space the cards take up in the layout.
        if (CleanApp.isPremium) {
            subscriptionNote.setText(getResources().getString(R.string.vu));

            oneMonthCard.setVisibility(View.INVISIBLE);
            threeMonthCard.setVisibility(View.INVISIBLE);
            yearCard.setVisibility(View.INVISIBLE);
        } else {
            // Html.fromHtml renders the markup in string vw as styled text.
            subscriptionNote.setText(Html.fromHtml(getResources().getString(R.string.vw)));

            oneMonthCard.setVisibility(View.VISIBLE);
            threeMonthCard.setVisibility(View.VISIBLE);
            yearCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus finds this method by its onEventMainThread name and calls it on the main thread for
     * each posted SubscriptionEvent.
     */
    public void onEventMainThread(SubscriptionEvent event) {
        throw null;
    }

    @Override
    public void onCheckedChanged(MaterialCardView materialCardView, boolean isChecked) {
        if (!isChecked) {
            // Uncheck events are ignored, so the setChecked(false) calls below, which call back
            // into this method, return at once instead of cascading.
            return;
        }

        if (materialCardView == oneMonthCard) {
            threeMonthCard.setChecked(false);
            yearCard.setChecked(false);

            selectedPlan = 0;

        } else if (materialCardView == threeMonthCard) {
            oneMonthCard.setChecked(false);
            yearCard.setChecked(false);

            selectedPlan = 1;

        } else {
            // Any card other than the first two is taken as the year card.
            oneMonthCard.setChecked(false);
            threeMonthCard.setChecked(false);

            selectedPlan = 2;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The toolbar's up arrow acts like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(final int requestId, int resultId, final Intent data) {
        super.onActivityResult(requestId, resultId, data);
    }

}
