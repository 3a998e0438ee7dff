/*
 * Shows the notifications held in a shared cache as a list, lets the user clear them with a
 * staggered slide-out animation, and then opens a result screen. onCreate wires the RecyclerView,
 * its adapter, a swipe helper and a LiveData observer on NotificationCache. updateViews uses
 * isCleanEnabled to choose between the list, an empty state, and a prompt that either requests a
 * permission or sets a stored flag. playExitAnimation adds the item count to cleanedCount,
 * detaches from the cache, posts message 111 to the cache's handler and animates the visible rows
 * out; with no visible rows it calls openResultPage directly. openResultPage forwards resultMode
 * and cleanedCount and finishes. onBackPressed returns to MainActivity when resultMode is 1.
 */
package com.ns.phone.boost.cleaner.app.qn;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adext.ads.NSInterstitialAd;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.GetPermissionBackActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

import app.core.ActivityLaunchers;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.DescendingSizeComparator;
import app.core.DeviceUtils;
import app.core.DrawableLoader;
import de.greenrobot.event.EventBus;
import app.core.ExitAnimationListener;
import app.core.FontFileUtils;
import app.core.NotificationAdapter;
import app.core.NotificationCache;
import app.core.NotificationRecord;
import app.core.PermissionPollRunnable;
import app.core.PrefsStore;
import app.core.QNClickListener;
import app.core.QNItemCallback;
import app.core.QNListLoadCallback;
import app.core.ScanCallback;
import app.core.StringDecoder;
import app.core.SwipeActionCallback;
import app.core.ViewLogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

public class QNListActivity extends BaseActivity {
    public Thread permissionThread;
    public View actionButton;
    public ImageView iconView;
    public View loadingView;
    public TextView messageView;
    public ViewGroup emptyContainer;
    public RecyclerView listView;
    public NotificationAdapter adapter;
    /**
     * Read from the launching intent, defaulting to 0. A value of 1 makes back navigation clear
     * the stack to MainActivity, and the value is also forwarded to the result page.
     */
    public int resultMode;
    /**
     * Created on the thread that constructs the activity; onDestroy removes everything still
     * queued on it.
     */
    public final Handler handler = new Handler();
    public Comparator<NotificationRecord> itemSorter = DescendingSizeComparator.INSTANCE;
    /**
     * Accumulates the adapter's item count on each playExitAnimation call and is passed to the
     * result page as the number cleared.
     */
    public int cleanedCount = 0;
    public static int mode;
    /**
     * Ensures the interstitial preload in updateViews runs at most once per activity instance,
     * however often the views are refreshed.
     */
    public boolean adShown = false;
    public static final int initialValue;

    static {
        initialValue = 0;
    }

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.be);
        final Intent intent = getIntent();
        resultMode = intent.getIntExtra(StringDecoder.decode(""), 0);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listView = (RecyclerView) findViewById(R.id.a39);
        loadingView = findViewById(R.id.yj);
        actionButton = findViewById(R.id.w_);
        actionButton.setOnClickListener(new QNClickListener(this));

        emptyContainer = (ViewGroup) findViewById(R.id.xa);
        iconView = (ImageView) emptyContainer.findViewById(R.id.le);
        messageView = (TextView) emptyContainer.findViewById(R.id.ahj);

        // Set up the list
        adapter = new NotificationAdapter(this, new ScanCallback(this));
        listView.setAdapter(adapter);

        // Attach the swipe touch helper to the list
        new ItemTouchHelper(new SwipeActionCallback(this, new QNItemCallback(this))).attachToRecyclerView(listView);

        // Observe the cached items
        final NotificationCache cache = NotificationCache.getInstance();
        final LiveData liveItems = cache.liveItems;
        // With this activity as the LifecycleOwner, delivery stops automatically on destroy;
        // playExitAnimation also removes the observer explicitly, earlier.
        liveItems.observe(this, new QNListLoadCallback(this));
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Id 2 is the settings item added in onCreateOptionsMenu. Request code 2 pairs with
            // onActivityResult, which finishes this screen when settings returns RESULT_CANCELED.
            case 2:
                final Intent intent = new Intent(this, QNSettingsActivity.class);
                intent.putExtra(StringDecoder.decode(""), 1);
                startActivityForResult(intent, 2);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onCreateOptionsMenu(final Menu menu) {
        // The item id 2 must stay equal to the case in onOptionsItemSelected.
        MenuItem menuItem = menu.add(Menu.NONE, 2, 0, R.string.tu);
        menuItem.setIcon(DrawableLoader.load(this, R.drawable.hu));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override public void onResume() {
        super.onResume();
        // Clears the flag set when the permission prompt was tapped, because the user is back on
        // this screen.
        GetPermissionBackActivity.resultPending = false;
        updateViews();
        // The clean button is enabled only when both conditions checked by isCleanEnabled hold.
        actionButton.setEnabled(isCleanEnabled());
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        GetPermissionBackActivity.resultPending = false;
        super.onDestroy();
    }

    public final void playExitAnimation() {
        final int childCount;
        {
            // Uses += so that a repeated call adds to the earlier total rather than replacing it.
            cleanedCount += adapter.getItemCount();

            final NotificationCache cache = NotificationCache.getInstance();
            final LiveData liveItems = cache.liveItems;
            // Stop observing the cached items from this activity
            liveItems.removeObservers(this);
            // The same message that QNSettingsActivity sends to the cache's handler when the
            // feature is switched off.
            NotificationCache.getInstance().handler.sendEmptyMessage(111);

            // The button is disabled so that another tap cannot start a second animation pass.
            actionButton.setEnabled(false);
            listView.setEnabled(false);
            // Only the attached child views, meaning the rows currently laid out, are animated.
            // Items scrolled off screen are counted but not animated.
            childCount = listView.getChildCount();
        }

        final AnimatorSet listAnimator = new AnimatorSet();
        final ArrayList<Animator> animators = new ArrayList<Animator>();
        int itemDelay = 0;
        for (int i = 0; i < childCount; i++) {
            final View view = listView.getChildAt(i);
            // Both properties animate from 0 to the row's own width, so each row moves by exactly
            // its width.
            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0.0F, view.getWidth()),
                    PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0.0F, view.getWidth())
            );
            // Staggers the rows by 80 ms each. With 4 rows, the last starts at 240 ms and ends at
            // 540 ms.
            animator.setStartDelay(itemDelay++ * 80);
            animator.setDuration(300);
            animators.add(animator);
        }

        // With no visible rows there is nothing to animate, so the result page opens at once.
        // Otherwise the set's events go to ExitAnimationListener.
        if (animators.isEmpty()) {
            openResultPage();
        } else {
            listAnimator.playTogether(animators);
            listAnimator.addListener(new ExitAnimationListener(this));
            listAnimator.start();
        }
    }

    /**
     * True only when the protection check passes and a stored flag is set; the flag counts as
     * false when it is absent.
     */
    public final boolean isCleanEnabled() {
        return DeviceUtils.isRunningProtected(getApplicationContext()) &&
                PrefsStore.prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public void updateViews() {
        final int count = adapter.getItemCount();
        final TextView actionView = (TextView) emptyContainer.findViewById(R.id.p6);

        if (isCleanEnabled()) {
            iconView.setImageResource(R.drawable.ov);
            messageView.setText(R.string.g4);

            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);

            // A non-empty list preloads an interstitial once for non-premium users, then shows the
            // list and hides the empty container.
            if (count > 0) {
                if (!adShown && !CleanApp.isPremium) {
                    adShown = true;
                    final NSInterstitialAd ad = new NSInterstitialAd(this, StringDecoder.decode(""));
                    ad.adCache.load(false);
                }
                actionButton.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                emptyContainer.setVisibility(View.GONE);
            } else {
                actionButton.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                emptyContainer.setVisibility(View.VISIBLE);
            }
        } else {
            final Object lock = ActivityLaunchers.lock;
            Drawable d = ActivityLaunchers.DrawableLoader.load(this, R.drawable.r0);
            d = FontFileUtils.mutate(d);
            d.setTint(DeviceUtils.getColorAttr(this, com.applovin.sdk.R.attr.colorControlNormal));
            iconView.setImageDrawable(d);

            actionButton.setVisibility(View.GONE);
            actionView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // There are two disabled cases. If protection is not running, the action launches an
            // intent and starts permission polling. If it is running but the flag is off, the
            // action just sets the flag.
            if (!DeviceUtils.isRunningProtected(getApplicationContext())) {
                messageView.setText(R.string.wg);
                actionView.setText(R.string.a82);

                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(final View view) {
                        startActivityForResult(new Intent(StringDecoder.decode("")), 2049);

                        final Thread currentThread = permissionThread;
                        // A new polling thread starts only if none exists or the previous one has
                        // ended, so repeated taps never run two pollers.
                        if (currentThread == null || !currentThread.isAlive()) {
                            GetPermissionBackActivity.resultPending = true;
                            permissionThread = new Thread(new PermissionPollRunnable(QNListActivity.this));
                            permissionThread.start();
                        }

                        if (!isFinishing()) {
                            ViewLogUtils.postPoint(2, 6, EventBus.getDefault());
                        }
                    }
                });
            } else {
                messageView.setText(R.string.wi);
                actionView.setText(R.string.x1);
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(final View view) {
                        final SharedPreferences prefs = PrefsStore.prefs;
                        // After the flag is written, updateViews re-renders. Protection is running
                        // in this branch, so isCleanEnabled now returns true and the list branch
                        // is taken.
                        prefs.edit().putBoolean(StringDecoder.decode(""), true).apply();
                        updateViews();
                    }
                });
            }
        }
    }

    public void openResultPage() {
        final Intent intent = new Intent(getApplicationContext(), BoostResultActivity.class);
        intent.putExtra(ViewLogUtils.buildKey("", intent, ViewLogUtils.putExtraAndDecode("", intent, 9, ""), ""), resultMode);
        intent.putExtra(StringDecoder.decode(""), cleanedCount);
        startActivity(intent);
        // Finishing here means back from the result page does not return to this list.
        finish();
    }

    @Override public void onBackPressed() {
        GetPermissionBackActivity.resultPending = false;

        // Mode 1 brings MainActivity to the front with CLEAR_TOP instead of doing the default
        // back.
        if (resultMode == 1) {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }

        // The ad is shown after navigation has started, only if it is already loaded and the app
        // allows an interstitial now.
        if (!CleanApp.isPremium) {
            final NSInterstitialAd ad = new NSInterstitialAd(this, StringDecoder.decode(""));
            if (ad.isLoaded() && CleanApp.instance.canShowInterstitial()) {
                ad.show(this);
            }
        }
    }

    @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // QNSettingsActivity returns RESULT_CANCELED when the feature is left disabled, so this
        // list closes along with it.
        if (requestCode == 2 && resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }
}
