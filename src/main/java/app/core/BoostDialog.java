/*
 * A full-screen dialog that fills its title, message and buttons from an action (0 or 1) and a
 * type, and for non-premium users also shows a native ad. onCreate sets the texts and listeners
 * and starts an ad fill. onStart makes its own loader and calls bindAd with that loader's ad, or
 * with null to fall back to a locally stored promotion rule. bindAd inflates the ad into the
 * reveal container, and revealView animates that container in once. The first back press plays an
 * exit animation, and only the second one closes the dialog.
 */
package app.core;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.circularreveal.CircularRevealCompat;
import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.math.MathUtils;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class BoostDialog
        extends BaseDialog
        implements View.OnClickListener {
    /**
     * Optional list whose length appears in the action-1, type-0 message; the three-argument
     * constructor leaves it null, which shows as 0.
     */
    public final String[] items;
    public final Context context;
    /**
     * Picks the prompt variant inside each action branch of onCreate; a type with no case keeps
     * the layout's default texts and sets no listeners.
     */
    public final int type;
    /**
     * 0 and 1 select the two prompt sets in onCreate and the two tracking calls in onClick; any
     * other value skips both.
     */
    public final int action;
    /**
     * Reveal container, looked up in bindAd and passed to revealView; it stays null until bindAd
     * runs.
     */
    public CircularRevealFrameLayout layout;
    /**
     * Optional callback run when the positive or neutral button is tapped, before tracking and
     * dismissal.
     */
    public OnActionListener listener;
    /**
     * Number written into the action-0, type-0 message; both constructors start it at 0.
     */
    public int count;
    /**
     * Guards revealView so the reveal listener is registered at most once per dialog.
     */
    public boolean revealed;
    /**
     * Set by the first back press, which only animates; when it is true, the next back press
     * closes.
     */
    public boolean backPressed;

    public BoostDialog(Context context, int type, int action) {
        super(context, R.style.a3);
        this.context = context;
        this.type = type;
        this.action = action;
        this.items = null;
        this.count = 0;
    }

    public BoostDialog(Context context, int type, int action, String[] items) {
        super(context, R.style.a3);
        this.context = context;
        this.type = type;
        this.action = action;
        this.items = items;
        this.count = 0;
    }

    /**
     * Makes the content visible, then animates a circular reveal of the container from its top
     * centre just before the next frame draws. Waiting for pre-draw means width and height are
     * already measured; read before layout they would be 0, and so would the radius.
     */
    public void revealView(View content, final CircularRevealFrameLayout layout) {
        if (!this.revealed) {
            content.setVisibility(View.VISIBLE);
            ViewTreeObserver observer = layout.getViewTreeObserver();

            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself first, so the reveal runs on the first frame
                    // only and not on every redraw.
                    layout.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Example: for a 1080 by 600 container, cx is 540 and the furthest corner from
                    // (540, 0) is a bottom corner, giving a radius of about 807.
                    float cx = ((float) layout.getWidth()) / 2.0f;
                    float radius = MathUtils.distanceToFurthestCorner(cx, 0.0f, 0.0f, 0.0f,
                            (float) layout.getWidth(),
                            (float) layout.getHeight());

                    // start from a zero radius and grow to the furthest corner
                    layout.setRevealInfo(new CircularRevealWidget.RevealInfo(cx, 0.0f, 0.0f));

                    Animator animator = CircularRevealCompat.createCircularReveal(layout, cx, 0.0f, radius);
                    animator.setDuration(500L);
                    animator.start();

                    // Returning true lets this frame draw as usual.
                    return true;
                }
            });
            // Set as soon as the listener is registered, so a second call before the frame draws
            // cannot add another one.
            this.revealed = true;
        }
    }

    @Override
    public void onBackPressed() {
        // The first press runs the exit animation on the window content and keeps the dialog open.
        // The second press dismisses it and, when it was opened from an Activity, finishes that
        // activity too.
        if (!this.backPressed) {
            View content = findViewById(android.R.id.content);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.b0);
            content.startAnimation(animation);
            this.backPressed = true;
        } else {
            super.onBackPressed();
            if (this.context instanceof Activity) {
                ((Activity) this.context).finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The positive and neutral ids share one path: the listener runs first, then an
        // action-specific tracking call, then dismissal. The close view only tracks and dismisses,
        // and cancel buttons have their own listeners set in onCreate.
        if (id == R.id.fv || id == R.id.fx) {
            if (this.listener != null) {
                this.listener.onAction();
            }

            if (this.action == 0) {
                HashMap map = new HashMap<>();
                ViewLogUtils.putAndTrack("", map, StringDecoder.decode(""),
                        "", map);
            } else if (this.action == 1) {
                HashMap map = new HashMap<>();
                ViewLogUtils.putAndTrack("", map, StringDecoder.decode(""),
                        "", map);
            }
            dismiss();
        } else if (id == R.id.tl) {
            Analytics.trackEvent(StringDecoder.decode(""));
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.de);

        ImageView iconView = (ImageView) findViewById(R.id.tz);
        ImageView imageView = (ImageView) findViewById(R.id.u2);
        TextView titleView = (TextView) findViewById(R.id.ag3);
        TextView messageView = (TextView) findViewById(R.id.adt);
        TextView positiveButton = (TextView) findViewById(R.id.fv);
        TextView cancelButton = (TextView) findViewById(R.id.g4);
        TextView neutralButton = (TextView) findViewById(R.id.fx);
        // Only the close view is wired for every action and type; the other buttons get their
        // listeners inside the cases below.
        findViewById(R.id.tl).setOnClickListener(this);

        // When the locale's language equals the decoded code, the three button labels are set to
        // 14 dp, because unit 1 is TypedValue.COMPLEX_UNIT_DIP.
        String myLanguage = getContext().getResources().getConfiguration().locale.getLanguage();
        if (StringDecoder.decode("")
                .equalsIgnoreCase(myLanguage)) {
            cancelButton.setTextSize(1, 14.0F);
            positiveButton.setTextSize(1, 14.0F);
            neutralButton.setTextSize(1, 14.0F);
        }

        // Action 0: each of types 0 to 5 sets a title, a message and a cancel label, points the
        // positive button at onClick, and gives cancel its own listener class. Type 5 hides the
        // message and uses a plain dismiss listener.
        if (this.action == 0) {
            switch (this.type) {
                case 0:
                    titleView.setText(R.string.x8);
                    // count is turned into a string and formatted into the message resource.
                    messageView.setText(getContext().getResources().getString(R.string.ch,
                            String.valueOf(this.count)));
                    cancelButton.setText(getContext().getResources().getString(R.string.ed));
                    positiveButton.setOnClickListener(this);
                    cancelButton.setOnClickListener(new BatterySaverClickListener(this));
                    break;
                case 1:
                    titleView.setText(this.context.getResources().getString(R.string.x8));
                    messageView.setText(getContext().getResources().getString(R.string.x_,
                            getContext().getResources().getString(R.string.e1)));
                    cancelButton.setText(getContext().getResources().getString(R.string.eg));
                    positiveButton.setOnClickListener(this);
                    cancelButton.setOnClickListener(new JunkClearDialogListener(this));
                    break;
                case 2:
                    titleView.setText(this.context.getResources().getString(R.string.x8));
                    messageView.setText(getContext().getResources().getString(R.string.x9));
                    cancelButton.setText(getContext().getResources().getString(R.string.e6));
                    positiveButton.setOnClickListener(this);
                    cancelButton.setOnClickListener(new CpuCoolerClickListener(this));
                    break;
                case 3:
                    titleView.setText(this.context.getResources().getString(R.string.x8));
                    messageView.setText(getContext().getResources().getString(R.string.x_,
                            getContext().getResources().getString(R.string.e2)));
                    cancelButton.setText(getContext().getResources().getString(R.string.eg));
                    positiveButton.setOnClickListener(this);
                    cancelButton.setOnClickListener(new PhoneBoostClickListener(this));
                    break;
                case 4:
                    titleView.setText(this.context.getResources().getString(R.string.x8));
                    messageView.setText(getContext().getResources().getString(R.string.qs));
                    cancelButton.setText(getContext().getResources().getString(R.string.eg));
                    positiveButton.setOnClickListener(this);
                    cancelButton.setOnClickListener(new LockerIntroduceClickListener(this));
                    break;
                case 5:
                    titleView.setText(R.string.kj);
                    messageView.setVisibility(View.GONE);
                    cancelButton.setText(android.R.string.cancel);
                    positiveButton.setOnClickListener(this);
                    cancelButton.setOnClickListener(new DialogDismissClickListener(this));
                    break;
                default:
                    break;
            }
        }
        // Action 1: type -1 swaps the icon for the image and leaves only the neutral button
        // visible. Types 0 and 1 hide the image and the neutral button and keep positive and
        // cancel.
        if (this.action == 1) {
            switch (this.type) {
                case -1:
                    iconView.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    neutralButton.setVisibility(View.VISIBLE);
                    positiveButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    break;
                case 0:
                    ViewLogUtils.setTextFromResource(this.context, R.string.x8, titleView);
                    // The message argument is the item count, or 0 when items is null.
                    ViewLogUtils.setHtmlText(this.context.getResources(), R.string.d3, new Object[]{this.items == null ? 0 : this.items.length}, messageView);

                    cancelButton.setText(this.context.getResources().getString(R.string.a4i));
                    positiveButton.setOnClickListener(this);
                    imageView.setVisibility(View.GONE);
                    neutralButton.setVisibility(View.GONE);
                    cancelButton.setOnClickListener(new BatterySaverClickListener(this));
                    break;
                case 1:
                    // Computes whole days since the later of the install time and a stored launch
                    // time. Example: a time 3.5 days ago is 302400000 ms, and 302400000 / 1000 /
                    // 86400 truncates to 3.
                    long installTime = InstallState.getInstallTime();
                    // The stored value is a string that defaults to the install time, so a missing
                    // entry counts from installation; a non-numeric entry makes parseLong throw
                    // NumberFormatException.
                    long lastLaunchTime = Long.parseLong(CleanApp.getPrefs().getString(StringDecoder
                            .decode("")
                            , String.valueOf(installTime)));
                    // Clamps the start to the install time, so a stored time from before
                    // installation cannot raise the day count.
                    if (lastLaunchTime < installTime) {
                        lastLaunchTime = installTime;
                    }
                    int alreadyInstallDays = (int) ((System.currentTimeMillis() - lastLaunchTime) / 1000L / 86400L);
                    ViewLogUtils.setTextFromResource(this.context, R.string.r7, titleView);
                    ViewLogUtils.setHtmlText(this.context.getResources(), R.string.r6, new Object[]{
                            String.valueOf(alreadyInstallDays)
                    }, messageView);
                    cancelButton.setText(this.context.getResources().getString(R.string.a1i));
                    positiveButton.setOnClickListener(this);
                    imageView.setVisibility(View.GONE);
                    neutralButton.setVisibility(View.GONE);
                    cancelButton.setOnClickListener(new JunkClearDialogListener(this));
                    break;
            }
        }

        // Records when the dialog was created by handing an editor and a key to ViewLogUtils.
        Editor editor = CleanApp.getPrefs().edit();
        ViewLogUtils.putCurrentTime(editor, StringDecoder.decode(""));

        // Non-premium users start an ad fill here; onStart later creates its own loader and asks
        // whether it has an ad loaded.
        if (!CleanApp.isPremium) {
            new NSAdLoader(getContext(), StringDecoder.decode(""))
                    .fillAd();
        }
    }

    /**
     * Premium users get no ad. Otherwise the loader's close listener stamps the app's last ad time
     * and sets its show count to 1. A loaded ad is bound directly, and otherwise bindAd(null)
     * tries the stored promotion.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (CleanApp.isPremium) {
            return;
        }

        NSAdLoader adLoader = new NSAdLoader(getContext(), StringDecoder.decode(""));
        adLoader.setAdListener(new AdListener2() {
            @Override
            public void onAdClosed() {
                CleanApp instance = CleanApp.instance;
                Objects.requireNonNull(instance);
                instance.lastAdTime = System.currentTimeMillis();
                instance.adShowCount = 1;
            }
        });

        if (adLoader.isLoaded()) {
            if (!CleanApp.isPremium) {
                bindAd(adLoader.getAd());
            }
        } else if (!CleanApp.isPremium) {
            bindAd(null);
        }
    }

    /**
     * With an ad, it inflates one of two native layouts (one for AdNetwork.FB, the other for every
     * other network), gives the holder's subviews to the ad to build its view, and reveals it.
     * With null, it looks up a stored rule. If a rule exists, the FB-style layout is filled by
     * hand and revealed, and an event is logged. With null and no rule, nothing is added.
     */
    public final void bindAd(NativeAdViewHolder ad) {
        if (CleanApp.isPremium) {
            return;
        }

        // Looked up on every call and kept in the field so revealView and later binds use the same
        // container.
        layout = (CircularRevealFrameLayout) findViewById(R.id.vu);
        FrameLayout container;
        if (ad != null) {
            if (layout == null) {
                return;
            }

            LayoutInflater inflater = getLayoutInflater();
            NSNativeAdView nsNativeAdView;
            AdNetwork key = ad.getFormat();

            if (key == AdNetwork.FB) {
                nsNativeAdView = (NSNativeAdView) inflater.inflate(R.layout.gt, layout, false);
            } else {
                nsNativeAdView = (NSNativeAdView) inflater.inflate(R.layout.gs, layout, false);
            }

            // Clears any earlier ad before adding the new one, so repeated binds do not stack ad
            // views.
            layout.removeAllViews();

            // The holder fields are set before createView so the ad can fill the inflated
            // subviews; an id missing from the layout leaves its field null.
            nsNativeAdView.mediaView = (NSMediaView) nsNativeAdView.findViewById(R.id.bo);
            nsNativeAdView.headlineView = (TextView) nsNativeAdView.findViewById(R.id.bm);
            nsNativeAdView.iconView = nsNativeAdView.findViewById(R.id.ad_icon);
            nsNativeAdView.bodyView = (TextView) nsNativeAdView.findViewById(R.id.bb);
            nsNativeAdView.adChoicesView = (NSAdChoicesView) nsNativeAdView.findViewById(R.id.a2_);
            nsNativeAdView.callToActionView = (TextView) nsNativeAdView.findViewById(R.id.bc);
            nsNativeAdView.titleView = (TextView) nsNativeAdView.findViewById(R.id.bt);
            nsNativeAdView.sponsorLabelView = (TextView) nsNativeAdView.findViewById(R.id.ad_sponsor_label);
            nsNativeAdView.advertiserView = (TextView) nsNativeAdView.findViewById(R.id.b9);

            container = layout;
            View adView = ad.createView(nsNativeAdView);
            container.addView(adView);

            View contentView = findViewById(R.id.bn);
            // revealView animates only the first time per dialog; a later bind replaces the ad
            // without a new reveal.
            revealView(contentView, layout);
        } else {
            DebugInfo2 adMeta = ItemDatabase.getInstance(context)
                    .findRule(StringDecoder.decode(""));
            View contentView;
            if (adMeta != null) {
                NSNativeAdView nsNativeAdView2 = (NSNativeAdView)
                        LayoutInflater.from(getContext()).inflate(R.layout.gt,
                                layout, false);
                layout.removeAllViews();

                container = layout;
                // Gathers each subview found in the layout so that one click listener can be
                // attached to all of them.
                List clickViews = new ArrayList<>();

                TextView titleView = (TextView) nsNativeAdView2.findViewById(R.id.bt);
                if (titleView != null) {
                    titleView.setText(adMeta.title);
                    clickViews.add(titleView);
                }

                TextView advertiserView = (TextView) nsNativeAdView2.findViewById(R.id.b9);
                if (advertiserView != null) {
                    advertiserView.setText(adMeta.title);
                    clickViews.add(advertiserView);
                }


                TextView bodyView = (TextView) nsNativeAdView2.findViewById(R.id.bb);
                if (bodyView != null) {
                    bodyView.setText(adMeta.description);
                    clickViews.add(bodyView);
                }

                ImageView iconView = (ImageView) nsNativeAdView2.findViewById(R.id.ad_icon);
                if (iconView != null) {
                    DrawableTypeRequest requestBuilder = Glide.with(nsNativeAdView2.getContext())
                            .load(adMeta.iconUrl);
                    // Glide shows the system default app icon while the icon URL loads.
                    requestBuilder.placeholder(android.R.drawable.sym_def_app_icon);
                    requestBuilder.into(iconView);
                    clickViews.add(iconView);
                }

                NSMediaView nsMediaView = (NSMediaView) nsNativeAdView2.findViewById(R.id.bo);
                if (nsMediaView != null) {
                    ImageView imageView = new ImageView(nsNativeAdView2.getContext());
                    // The media slot receives a plain ImageView, which then loads the rule's
                    // banner URL over a solid colour placeholder and keeps its aspect ratio
                    // through adjustViewBounds.
                    nsMediaView.replaceWith(imageView);
                    imageView.setAdjustViewBounds(true);

                    ColorDrawable colorDrawable = new ColorDrawable(nsNativeAdView2.getContext()
                            .getResources().getColor(R.color.ja));

                    DrawableTypeRequest builder = Glide.with(nsNativeAdView2.getContext())
                            .load(adMeta.bannerUrl);
                    builder.placeholder(colorDrawable);
                    builder.into(imageView);
                    clickViews.add(imageView);
                }

                TextView buttonView = (TextView) nsNativeAdView2.findViewById(R.id.bc);
                if (buttonView != null) {
                    buttonView.setText(adMeta.actionText);
                    clickViews.add(buttonView);
                }

                // One listener built from the rule serves every collected view, so tapping any
                // part of the fallback behaves the same way.
                AppLaunchClickListener click = new AppLaunchClickListener(adMeta);
                Iterator iterator = clickViews.iterator();

                while (iterator.hasNext()) {
                    View view = (View) iterator.next();
                    view.setOnClickListener(click);
                }

                View adView = nsNativeAdView2;
                container.addView(adView);

                contentView = findViewById(R.id.bn);
                revealView(contentView, layout);

                // The event and its two string parameters are logged only after a fallback rule
                // has been shown.
                Bundle bundle = new Bundle();
                bundle.putString(StringDecoder.decode("")
                        , StringDecoder.decode(""));
                bundle.putString(StringDecoder.decode(""),
                        StringDecoder.decode(""));
                Analytics.trackEvent(StringDecoder.decode(""), bundle);
            }
        }
    }

    /**
     * Callback for the positive and neutral buttons, run before tracking and dismissal.
     */
    public interface OnActionListener {
        void onAction();
    }
}
