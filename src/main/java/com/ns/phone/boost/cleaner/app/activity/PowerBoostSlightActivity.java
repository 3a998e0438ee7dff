/*
 * Plays a boost sequence over a list of scanned apps passed in the launching intent, taking them
 * one at a time until the list is empty. onCreate loads the list, starts KillProcessesTask on
 * TaskRunner and shows the first entry, and a pre-draw hook then starts the icon slide. Each
 * message 0 handled by ActivityHandler moves the next entry into the icon and label, records it as
 * a RecentEntry, restarts the slide and refreshes the grid, which shows the remaining
 * pendingItems. Once the list is empty, or the toolbar home button is pressed, message 1 saves the
 * recorded entries and hides the main views through a transition.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.ActivityManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.transition.Transition;
import androidx.transition.TransitionInflater;
import androidx.transition.TransitionManager;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.SmoothCheckBox;

import app.core.BaseActivity;
import app.core.BoostResultNavigator2;
import app.core.DeviceUtils;
import app.core.ExplodeView;
import app.core.ImageLoader;
import app.core.KillProcessesTask;
import app.core.RecentEntry;
import app.core.ScanItem;
import app.core.SlightAnimationListener;
import app.core.StringDecoder;
import app.core.TaskCleaner;
import app.core.TaskRunner;
import app.core.TextDrawable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class PowerBoostSlightActivity extends BaseActivity {

    /**
     * Cleared by the home button so that queued message 0 steps stop; message 1 still runs.
     */
    public boolean running;
    public ActivityHandler handler;

    public ExplodeView backgroundView;
    public ImageView iconView;
    public TextView labelView;

    public ActivityManager activityManager;
    public boolean isBoostMode;

    public TranslateAnimation iconAnimation;

    /**
     * Apps still to be shown. showNextItem removes the head, and the grid adapter reads this same
     * list.
     */
    public List<ScanItem> pendingItems;
    /**
     * Every entry shown so far, with the time it was shown; handed to
     * TaskCleaner.saveRecentPackages when the run ends.
     */
    public List<RecentEntry> recentItems;

    /**
     * Size of pendingItems taken before onCreate removes the first item.
     */
    public int initialCount;

    public static final int initialValue = 0;

    /**
     * Views of one grid cell, stored as the cell's tag so that recycled cells skip findViewById.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView title;
        public SmoothCheckBox checkBox;
    }

    public static class ActivityHandler extends Handler {

        /**
         * A SoftReference lets the activity be reclaimed while messages are queued; handleMessage
         * drops any message once the activity is gone or finishing.
         */
        public SoftReference<PowerBoostSlightActivity> activityRef;

        public ActivityHandler(PowerBoostSlightActivity activity) {
            activityRef = new SoftReference<PowerBoostSlightActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PowerBoostSlightActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // After the home button clears running, further item steps are ignored.
                    if (!activity.running) {
                        return;
                    }
                    if (activity.pendingItems.size() > 0) {
                        activity.showNextItem();
                        PowerBoostSlightActivity.showIcon(activity);
                        activity.itemAdapter.notifyDataSetChanged();
                    } else {
                        // An empty list ends the run by routing to case 1 on this same handler.
                        sendEmptyMessage(1);
                    }
                    break;
                case 1:
                    // The visited packages are saved before the views are hidden.
                    TaskCleaner.saveRecentPackages(activity, activity.recentItems);
                    Transition animationArgs = TransitionInflater.from(activity).inflateTransition(R.transition.b);
                    animationArgs.addListener(new BoostResultNavigator2(activity));
                    ViewGroup contentView = (ViewGroup) activity.findViewById(com.applovin.sdk.R.id.content);
                    ViewGroup vgResult = (ViewGroup) activity.findViewById(R.id.d5);
                    vgResult.setTransitionGroup(true);
                    // Starting a delayed transition before the visibility changes below makes them
                    // animate, and BoostResultNavigator2 receives the transition's callbacks.
                    TransitionManager.beginDelayedTransition(contentView, animationArgs);
                    vgResult.setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.pr).setVisibility(View.INVISIBLE);
                    activity.findViewById(R.id.id).setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Restores the icon to full size, full opacity and visible, then replays iconAnimation from
     * its start.
     */
    public static void showIcon(PowerBoostSlightActivity activity) {
        activity.iconView.setScaleX(1.0f);
        activity.iconView.setScaleY(1.0f);
        activity.iconView.setAlpha(1.0f);
        activity.iconView.setVisibility(View.VISIBLE);
        activity.iconView.startAnimation(activity.iconAnimation);
    }

    /**
     * Takes the head of pendingItems, shows its icon (R.drawable.g2 as placeholder) and label, and
     * logs it with the current time. With [A, B, C] a call shows A and leaves [B, C]; on an empty
     * list it only resets the icon's look.
     */
    public final void showNextItem() {
        iconView.setAlpha(1.0f);
        iconView.setScaleX(1.0f);
        iconView.setScaleY(1.0f);
        iconView.setVisibility(View.VISIBLE);
        if (pendingItems.size() > 0) {
            ScanItem item = pendingItems.get(0);
            Objects.requireNonNull(item);
            ImageLoader.instance.display(item.packageName, R.drawable.g2, iconView);
            RecentEntry entry = new RecentEntry();
            entry.time = System.currentTimeMillis();
            entry.packageName = item.packageName;
            recentItems.add(entry);
            labelView.setText(item.label);
            pendingItems.remove(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b9);

        int explo = ExplodeView.NONE;

        ViewGroup rootView = findViewById(android.R.id.content);
        ExplodeView explosionView = new ExplodeView(this);
        rootView.addView(explosionView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backgroundView = explosionView;

        iconView = (ImageView) findViewById(com.applovin.sdk.R.id.icon);
        labelView = (TextView) findViewById(R.id.dd);
        ImageView chargeIView = (ImageView) findViewById(R.id.tz);
        GridView gridView = (GridView) findViewById(R.id.p9);
        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);

        // The flag only picks the toolbar title in this class.
        isBoostMode = getIntent().getBooleanExtra(StringDecoder.decode(""), false);

        if (isBoostMode) {
            setTitle(getString(R.string.a6_));
        } else {
            setTitle(getString(R.string.yh));
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        running = true;
        handler = new ActivityHandler(this);

        recentItems = new ArrayList();

        Bundle bundle = getIntent().getExtras();
        // A missing list becomes empty, so the first message 0 goes straight to the end of the
        // run.
        pendingItems = (List<ScanItem>) bundle.getSerializable(StringDecoder.decode(""));
        if (pendingItems == null) {
            pendingItems = new ArrayList();
        }
        initialCount = pendingItems.size();
        // pendingItems is set first because the adapter's getCount reads it as soon as the grid
        // asks.
        gridView.setAdapter(itemAdapter);

        Drawable splashDrawable = TextDrawable.inflate(this, R.xml.ak);
        chargeIView.setImageDrawable(splashDrawable);

        ShapeAppearanceModel shapeAppearance = ShapeAppearanceModel.builder(this, R.style.s, 0).build();
        MaterialShapeDrawable shapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(this, DeviceUtils.dimensionToPx(2.0f));
        View viewId = findViewById(R.id.id);
        viewId.setBackground(shapeDrawable);
        shapeDrawable.setShapeAppearanceModel(shapeAppearance);

        // The icon slides horizontally from an offset of half the parent's width back to its own
        // position, with no vertical move. For a parent 1080 px wide it starts 540 px to the right
        // and covers that distance linearly in 400 ms, once.
        iconAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        iconAnimation.setDuration(400);
        iconAnimation.setRepeatCount(0);
        iconAnimation.setInterpolator(new LinearInterpolator());
        // SlightAnimationListener receives the slide's start, end and repeat callbacks.
        iconAnimation.setAnimationListener(new SlightAnimationListener(this));

        activityManager = (ActivityManager) getSystemService(StringDecoder.decode(""));
        TaskRunner.execute(new KillProcessesTask(this));
        // The first item is taken here, before any message, so the slide started on first draw
        // shows it.
        showNextItem();

        // The slide starts at the first pre-draw, when layout has given the parent a width for the
        // parent-relative offset. The listener removes itself so it fires only once, and returning
        // true lets that frame draw.
        findViewById(android.R.id.content).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                PowerBoostSlightActivity.this.findViewById(android.R.id.content).getViewTreeObserver().removeOnPreDrawListener(this);
                PowerBoostSlightActivity.showIcon(PowerBoostSlightActivity.this);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every queued message so that no step runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Clearing running first stops pending item steps, and message 1 then ends the run at
            // once.
            running = false;
            handler.sendEmptyMessage(1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
    }

    public final BaseAdapter itemAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return pendingItems.size();
        }

        @Override
        public Object getItem(int position) {
            return pendingItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return (long) position;
        }

        // Clicking a cell's icon clicks the checkbox stored in the icon's tag.
        public final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmoothCheckBox checkBox = (SmoothCheckBox) v.getTag();
                if (checkBox != null) {
                    checkBox.performClick();
                }
            }
        };

        public View getView(int position, View convertView, ViewGroup parent) {
            View view;

            // New cells build a ViewHolder once; recycled cells reuse the one already in their
            // tag.
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.kq, parent, false);
                final ViewHolder holder = new ViewHolder();
                holder.icon = (ImageView) view.findViewById(R.id.a66);
                holder.checkBox = (SmoothCheckBox) view.findViewById(R.id.sn);
                holder.title = (TextView) view.findViewById(R.id.af3);
                holder.icon.setTag(holder.checkBox);
                holder.icon.setOnClickListener(clickListener);
                view.setTag(holder);
            } else {
                view = convertView;
            }
            ViewHolder holder = (ViewHolder) view.getTag();

            ScanItem item = pendingItems.get(position);
            ImageLoader.instance.display(item.packageName, R.drawable.g2, holder.icon);
            holder.title.setText(item.label);
            holder.checkBox.setChecked(item.selected);
            // The box still receives the item's selected state but stays hidden.
            holder.checkBox.setVisibility(View.GONE);

            return view;
        }
    };
}
