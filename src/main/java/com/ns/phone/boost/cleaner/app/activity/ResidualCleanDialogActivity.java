/*
 * Runs a dialog-style screen that tells the user how much leftover data an app left and offers to
 * clean it, then swaps to a result view. onCreate picks one of two layouts by whether the type
 * extra is empty, may record the package in a JSON list kept in preferences, and registers with
 * EventBus. A PlaceholderExtra event leads to animateOut, delayed so at least 3 s pass after
 * startTime and run only while finishing is set. animateOut shrinks the card, may fill in a native
 * ad, regrows the card, and closes the screen after 5 s unless an ad went up. Outside touches or
 * cancels close the screen while finishing is clear.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.AdDisplayTracker;
import app.core.AdNetwork;
import app.core.Analytics;
import app.core.BaseActivity;
import app.core.NativeAdViewHolder;
import app.core.PlaceholderExtra;
import app.core.PrefsHelper2;
import app.core.ResidualCleanClickListener;
import app.core.ResidualCleanDismissListener;
import app.core.ResidualDialogActionListener;
import app.core.ResidualDialogCloseListener;
import app.core.ResidualDialogTapListener;
import app.core.ResidualDialogToggleListener;
import app.core.StringDecoder;
import app.core.ViewLogUtils;
import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResidualCleanDialogActivity extends BaseActivity {

    /**
     * A gate shared by the event handler, animateOut and onTouchEvent. The result animation runs
     * only while it is true, an outside touch closes the screen only while it is false, and
     * animateOut clears it when it starts.
     */
    public boolean finishing = false;
    /**
     * Set once a native ad is placed; it stops the 5 s auto-close so the ad stays until the user
     * leaves.
     */
    public boolean adShown;
    public String[] files;
    public boolean saveRecord;
    public String packageName;
    /**
     * Reference point that onEventMainThread measures the 3 s minimum from.
     */
    public long startTime;
    public String appName;
    /**
     * Parsed form of the stored record list; rebuilt on each onCreate that saves a record.
     */
    public JSONArray records;
    public View panel;
    public View card;
    public View resultView;
    public FrameLayout adContainer;
    public SharedPreferences prefs = CleanApp.getPrefs();
    public TextView messageText;
    public CheckBox noRemindCheck;
    public View dismissArea;

    /**
     * Shrinks and fades the card to half size over 400 ms. Only when that ends does it change the
     * text, hide the question views and show the result, so the swap happens while the card is
     * shrunk and faded out.
     */
    public void animateOut() {
        this.finishing = false;
        this.card.animate()
                .scaleX(0.5f).scaleY(0.5f).alpha(0f)
                .setDuration(400)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        ((TextView) findViewById(R.id.ac5)).setText(getString(R.string.jk));
                        // A native ad is shown only if one is already loaded, the loader returns
                        // an ad, the user is not premium and the activity is still alive;
                        // otherwise the result view appears without an ad.
                        NSAdLoader adLoader = new NSAdLoader(ResidualCleanDialogActivity.this, StringDecoder.decode(""));
                        if (adLoader.isLoaded()) {
                            NativeAdViewHolder ad = adLoader.getAd();
                            if (ad != null) {
                                ResidualCleanDialogActivity activity = ResidualCleanDialogActivity.this;
                                if (!CleanApp.isPremium && !activity.isFinishing()) {
                                    AdDisplayTracker.getInstance().onNativeAdShown();
                                    activity.adContainer = (FrameLayout) activity.findViewById(R.id.wn);
                                    LayoutInflater inflater = activity.getLayoutInflater();
                                    NSNativeAdView adView;
                                    // Facebook ads use their own native layout
                                    if (ad.getFormat() == AdNetwork.FB) {
                                        adView = (NSNativeAdView) inflater.inflate(R.layout.gr, activity.adContainer, false);
                                    } else {
                                        adView = (NSNativeAdView) inflater.inflate(R.layout.gq, activity.adContainer, false);
                                    }
                                    // The container is cleared before adding, so it never holds
                                    // two ads. Each child view is wired into the ad view's fields
                                    // before createView binds the ad content into them.
                                    activity.adContainer.removeAllViews();
                                    FrameLayout container = activity.adContainer;
                                    adView.mediaView = (NSMediaView) adView.findViewById(R.id.bo);
                                    adView.titleView = (TextView) adView.findViewById(R.id.bm);
                                    adView.iconView = adView.findViewById(R.id.ad_icon);
                                    adView.bodyView = (TextView) adView.findViewById(R.id.bb);
                                    adView.adChoicesView = (NSAdChoicesView) adView.findViewById(R.id.a2_);
                                    adView.callToActionView = (TextView) adView.findViewById(R.id.bc);
                                    adView.socialContextView = (TextView) adView.findViewById(R.id.bt);
                                    adView.sponsorLabelView = (TextView) adView.findViewById(R.id.ad_sponsor_label);
                                    adView.advertiserView = (TextView) adView.findViewById(R.id.b9);
                                    container.addView(ad.createView(adView));
                                    activity.adContainer.setVisibility(View.VISIBLE);
                                    activity.adShown = true;
                                }
                            }
                        }
                        ResidualCleanDialogActivity.this.findViewById(R.id.k3).setVisibility(View.GONE);
                        ResidualCleanDialogActivity.this.findViewById(R.id.a7f).setVisibility(View.VISIBLE);
                        ResidualCleanDialogActivity.this.resultView.setVisibility(View.VISIBLE);
                        // Grows the card back to full size after a 400 ms delay, so with the 400
                        // ms shrink the whole swap takes about 800 ms; clearing the listener stops
                        // this animation's end from starting the swap again.
                        ResidualCleanDialogActivity.this.card.animate()
                                .scaleX(1f).scaleY(1f).alpha(1f)
                                .setDuration(400).setStartDelay(400)
                                .setListener(null)
                                .start();
                        // Only when offline does the dismiss area get a listener here that closes
                        // the screen on tap.
                        if (!PrefsHelper2.isNetworkConnected(ResidualCleanDialogActivity.this)) {
                            ResidualCleanDialogActivity.this.dismissArea.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(!isFinishing()) {
                                        finish();
                                    }
                                }
                            });
                        }
                        // Close automatically unless an ad is being shown
                        ResidualCleanDialogActivity.this.card.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // adShown is read when the timer fires, 5 s after the swap, not
                                // when the runnable was posted.
                                if(!isFinishing() && !adShown) {
                                    finish();
                                }
                            }
                        }, (long) 5000);
                    }
                }).start();
    }

    public void onCreate(Bundle savedInstanceState) {
        String messageBase;
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCH_MODAL (32) lets touches outside the dialog reach the windows behind it,
        // and FLAG_WATCH_OUTSIDE_TOUCH (262144) still reports them here as ACTION_OUTSIDE, which
        // onTouchEvent handles.
        getWindow().setFlags(32, 32);
        getWindow().setFlags(262144, 262144);
        setContentView(R.layout.dw);
        Intent intent = getIntent();
        String type = intent.getStringExtra(StringDecoder.decode(""));
        this.appName = intent.getStringExtra(StringDecoder.decode(""));
        this.saveRecord = intent.getBooleanExtra(StringDecoder.decode(""), false);
        this.packageName = intent.getStringExtra(StringDecoder.decode(""));
        long totalSize = intent.getLongExtra(StringDecoder.decode(""), 0);
        // A missing or non-positive size is shown as 15 bytes, so the message never reads zero;
        // Formatter.formatFileSize renders it as a small byte count such as 15 B.
        if (totalSize <= 0) {
            totalSize = 15;
        }
        this.files = intent.getStringArrayExtra(StringDecoder.decode(""));
        this.panel = findViewById(R.id.x0);
        this.noRemindCheck = (CheckBox) findViewById(R.id.hd);
        this.messageText = (TextView) findViewById(R.id.af9);
        // An empty type selects the plain prompt, with no no-remind box and the tap and close
        // listeners. Any other type shows the app icon, the no-remind box and the clean and
        // dismiss listeners.
        if (TextUtils.isEmpty(type)) {
            messageBase = getString(R.string.jl, new Object[]{ViewLogUtils.appendDecoded(new StringBuilder(), this.appName, "QAoIGANI"), Formatter.formatFileSize(this, totalSize)});
            this.panel.setVisibility(View.VISIBLE);
            this.noRemindCheck.setVisibility(View.GONE);
            TextView ok = (TextView) findViewById(R.id.f6);
            TextView cancel = (TextView) findViewById(R.id.f5);
            ok.setOnClickListener(new ResidualDialogTapListener(this, cancel, ok));
            cancel.setOnClickListener(new ResidualDialogCloseListener(this));
        } else {
            // The message is built from appName before the empty check below, so the fallback name
            // is used only by later code such as the saved record.
            messageBase = getString(R.string.qk, new Object[]{ViewLogUtils.appendDecoded(new StringBuilder(), this.appName, "QAoIGANI"), Formatter.formatFileSize(this, totalSize)});
            if (TextUtils.isEmpty(this.appName)) {
                this.appName = StringDecoder.decode("");
            }
            ImageView icon = (ImageView) findViewById(R.id.a4d);
            PackageManager pm = getPackageManager();
            // getApplicationIcon throws when the package is not installed, and the icon is then
            // hidden.
            try {
                icon.setImageDrawable(pm.getApplicationIcon(this.packageName));
                icon.setVisibility(View.VISIBLE);
            } catch (PackageManager.NameNotFoundException e) {
                icon.setVisibility(View.GONE);
            }
            this.panel.setVisibility(View.VISIBLE);
            this.noRemindCheck.setVisibility(View.VISIBLE);
            TextView ok = (TextView) findViewById(R.id.f6);
            TextView cancel = (TextView) findViewById(R.id.f5);
            ok.setOnClickListener(new ResidualCleanClickListener(this));
            cancel.setOnClickListener(new ResidualCleanDismissListener(this));
            // The box shows the inverse of the stored flag, which defaults to true, so with
            // nothing stored the box starts unchecked.
            this.noRemindCheck.setChecked(!CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true));
            this.noRemindCheck.setOnClickListener(new ResidualDialogToggleListener(this));
        }
        this.messageText.setText(Html.fromHtml(messageBase));
        this.card = findViewById(R.id.a86);
        this.resultView = findViewById(R.id.zf);
        this.dismissArea = findViewById(R.id.wz);
        findViewById(R.id.th).setOnClickListener(new ResidualDialogActionListener(this));
        if (this.saveRecord) {
            // Remember the package once in the stored JSON list
            boolean isExist = false;
            String record = this.prefs.getString(StringDecoder.decode(""), StringDecoder.decode(""));
            try {
                // An empty stored value, or one equal to a decoded marker value, starts a fresh
                // array instead of being parsed.
                if (TextUtils.isEmpty(record) || StringDecoder.decode("").equals(record)) {
                    this.records = new JSONArray();
                } else {
                    this.records = new JSONArray(record);
                }
                int i = 0;
                // Linear scan comparing each record's package field; it stops at the first match,
                // so a package already present is not added again. Example: with records for two
                // other packages, the scan misses twice and the new object is appended as the
                // third.
                while (true) {
                    if (i >= this.records.length()) {
                        break;
                    } else if (this.records.getJSONObject(i).optString(StringDecoder.decode("")).equals(this.packageName)) {
                        isExist = true;
                        break;
                    } else {
                        i++;
                    }
                }
                if (!isExist) {
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecoder.decode(""), this.packageName);
                    obj.put(StringDecoder.decode(""), this.appName);
                    this.records.put(obj);
                    // The whole array is written back with apply, which saves in the background; a
                    // JSONException anywhere above skips the write and the screen carries on.
                    this.prefs.edit().putString(StringDecoder.decode(""), this.records.toString()).apply();
                }
            } catch (JSONException e2) {
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Analytics.logEvent(StringDecoder.decode(""));
    }

    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from holding a reference to a destroyed activity and
        // from delivering events to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers this on the main thread because of the method's name. It enforces a 3 s
     * minimum from startTime: an event at 1200 ms posts the check for 1800 ms later, so the
     * animation starts at the 3 s mark, while an event after 3 s animates at once. finishing is
     * read again when the delayed check runs.
     */
    public void onEventMainThread(PlaceholderExtra event) {
        long during = Math.abs(System.currentTimeMillis() - this.startTime);
        if (during <= 3000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ResidualCleanDialogActivity.this.finishing) {
                        ResidualCleanDialogActivity.this.animateOut();
                    }
                }
            }, Math.abs(3000 - during));
        } else if (this.finishing) {
            animateOut();
        }
    }

    /**
     * Action 4 is ACTION_OUTSIDE, reported because of the watch-outside window flag, and 3 is
     * ACTION_CANCEL. Either one closes the screen unless the result step is pending, and returning
     * false marks the event as not consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (4 == event.getAction() || 3 == event.getAction()) {
            if (!this.finishing) {
                finish();
            }
            return false;
        }
        return super.onTouchEvent(event);
    }
}
