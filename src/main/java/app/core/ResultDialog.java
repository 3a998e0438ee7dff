/*
 * An AlertDialog with a transparent window that shows a message chosen from kind and level, plays
 * a seven-stage intro animation once attached, and closes with a short exit animation. onCreate
 * inflates the layout and binds the view fields that onAttachedToWindow and onBackPressed use.
 * Those methods therefore depend on onCreate having run first. A receiver registered in the
 * constructor can close the dialog from a broadcast, and dismiss ends both animator sets and
 * unregisters that receiver. The close button and the back key share one exit path, guarded by
 * dismissing.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

/**
 * 结果显示dialog
 *
 */
public class ResultDialog extends AlertDialog {

    public View panel;
    public View ripple;
    public View halo;
    public View badge;
    public View shade;
    public ImageView icon;
    public ImageView thumb;
    public ImageView spark;
    public View content;
    public View closeButton;

    /**
     * Intro sequence built in onAttachedToWindow; dismiss removes its listeners and ends it.
     */
    public AnimatorSet mainAnimator;

    /**
     * Exit sequence built by onBackPressed; it stays null until then.
     */
    public AnimatorSet exitAnimator;

    /**
     * Registered in the constructor and unregistered in dismiss.
     */
    public final DismissReceiver dismissReceiver;

    /**
     * kind and level pick the message in onCreate; any pair not listed there keeps the default
     * text.
     */
    public int kind = 0;
    public int level = 0;
    /**
     * Set once the exit animation starts, so further back presses or close clicks do nothing.
     */
    public boolean dismissing;
    public final Context context;

    public ResultDialog(Context context, int kind, int level) {
        super(context, R.style.qq);
        // getWindow can return null here; the transparent background leaves only the layout's own
        // drawing visible.
        if(getWindow() != null) getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        this.kind = kind;
        this.level = level;
        this.context = context;
        dismissing = false;
        dismissReceiver = new DismissReceiver();
        // The registration lasts until dismiss unregisters it.
        context.registerReceiver(dismissReceiver, new IntentFilter(StringDecoder.decode("")));
    }

    @Override
    public void dismiss() {
        // Listeners are removed before end so that ending the sets does not run step callbacks or
        // the exit listener after the dialog has closed.
        super.dismiss();
        if(mainAnimator != null) {
            mainAnimator.removeAllListeners();
            mainAnimator.end();
        }
        if(exitAnimator != null) {
            exitAnimator.removeAllListeners();
            exitAnimator.end();
        }
        if(dismissReceiver != null && context != null) {
            context.unregisterReceiver(dismissReceiver);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The seven stages run one after another, chained by play(a).before(b) at the end of this
        // method.
        AnimatorSet mainAnimatorSet = new AnimatorSet();
        this.mainAnimator = mainAnimatorSet;
        // These are the starting translations. x is the return target of stage 5, and both values
        // go to ResetAnimatorListener.
        float x = this.icon.getTranslationX();
        float y = this.icon.getTranslationY();
        int dpToPx = DisplayUtils.dpToPx(this.context, 164);
        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this.badge, StringDecoder.decode(""), 0.0f, -dpToPx).setDuration(1000L);
        // Icon values through the run: y, then y − 164dp, then y − 87dp after stage 2, then y −
        // 143dp after stage 5. Horizontally it goes from x to x − 62dp and back to x.
        float f2 = y - dpToPx;
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(this.icon, StringDecoder.decode(""), y, f2).setDuration(1000L);
        // Stage 1, 1000 ms: the badge goes from 0 to −164dp while the icon goes from y to y −
        // 164dp.
        animatorSet2.play(objectAnimator2).with(objectAnimator3);
        AnimatorSet animatorSet3 = new AnimatorSet();
        float dpToPx2 = x - DisplayUtils.dpToPx(this.context, 62);
        ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(this.icon, StringDecoder.decode(""), x, dpToPx2).setDuration(1000L);
        float f3 = DisplayUtils.dpToPx(this.context, 77) + f2;
        ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(this.icon, StringDecoder.decode(""), f2, f3);
        objectAnimator5.setDuration(1000L);
        // Stage 2, 1000 ms: both icon changes run together and end in ShowStepListener.
        animatorSet3.play(objectAnimator4).with(objectAnimator5);
        animatorSet3.addListener(new ShowStepListener(this));
        AnimatorSet mainAnimatorSet2 = new AnimatorSet();
        ObjectAnimator objectAnimator6 = ObjectAnimator.ofFloat(this.ripple, StringDecoder.decode(""), 1.0f, 200.0f);
        objectAnimator6.setDuration(500L);
        AnimatorSet.Builder animatorSet5 = mainAnimatorSet2.play(objectAnimator6);
        ObjectAnimator objectAnimator7 = ObjectAnimator.ofFloat(this.ripple, StringDecoder.decode(""), 1.0f, 200.0f);
        objectAnimator7.setDuration(500L);
        animatorSet5.with(objectAnimator7);
        // Stage 3, 500 ms: two ripple properties both go from 1 to 200.
        mainAnimatorSet2.addListener(new RingStepListener(this));
        AnimatorSet mainAnimatorSet3 = new AnimatorSet();
        ObjectAnimator animator8 = ObjectAnimator.ofFloat(this.badge, StringDecoder.decode(""), 1.0f, 0.0f);
        animator8.setDuration(500L);
        AnimatorSet.Builder animatorSet4 = mainAnimatorSet3.play(animator8);
        ObjectAnimator objectAnimator9 = ObjectAnimator.ofFloat(this.shade, StringDecoder.decode(""), 0.0f, 1.0f);
        objectAnimator9.setDuration(500L);
        animatorSet4.with(objectAnimator9);
        // Stage 4, 500 ms: the badge goes from 1 to 0 while the shade goes from 0 to 1.
        mainAnimatorSet3.addListener(new FadeStepListener(this));
        AnimatorSet mainAnimatorSet4 = new AnimatorSet();
        ObjectAnimator objectAnimator10 = ObjectAnimator.ofFloat(this.icon, StringDecoder.decode(""), dpToPx2, x);
        objectAnimator10.setDuration(1000L);
        // Stage 5, 1000 ms: the icon returns to x while its other value drops by 56dp from f3.
        mainAnimatorSet4.play(objectAnimator10).with(ObjectAnimator.ofFloat(this.icon, StringDecoder.decode(""), f3, f3 - DisplayUtils.dpToPx(this.context, 56)).setDuration(1000L));
        mainAnimatorSet4.addListener(new ShrinkStepListener(this));
        AnimatorSet animatorSet8 = new AnimatorSet();
        ObjectAnimator animator11 = ObjectAnimator.ofFloat(this.halo, StringDecoder.decode(""), 1.0f, 56.0f);
        animator11.setDuration(300L);
        AnimatorSet.Builder animatorSet6 = animatorSet8.play(animator11);
        ObjectAnimator objectAnimator12 = ObjectAnimator.ofFloat(this.halo, StringDecoder.decode(""), 1.0f, 56.0f);
        objectAnimator12.setDuration(300L);
        // Stage 6, 300 ms: the halo values go from 1 to 56 and the spark from 0 to 16dp, all
        // together.
        animatorSet6.with(objectAnimator12).with(ObjectAnimator.ofFloat(this.spark, StringDecoder.decode(""), 0.0f, DisplayUtils.dpToPx(this.context, 16)).setDuration(300L));
        animatorSet8.addListener(new AnimationVisibilityListener(this));
        AnimatorSet mainAnimatorSet5 = new AnimatorSet();
        ObjectAnimator objectAnimator13 = ObjectAnimator.ofFloat(this.shade, StringDecoder.decode(""), 1.0f, 0.0f);
        objectAnimator13.setDuration(500L);
        ObjectAnimator objectAnimator14 = ObjectAnimator.ofFloat(this.icon, StringDecoder.decode(""), 1.0f, 0.0f);
        objectAnimator14.setDuration(500L);
        // Stage 7 waits 700 ms, then fades the icon from 1 to 0 followed by the shade from 1 to 0,
        // 500 ms each. The whole sequence lasts about 6000 ms.
        mainAnimatorSet5.setStartDelay(700);
        mainAnimatorSet5.play(objectAnimator14).before(objectAnimator13);
        mainAnimatorSet.play(animatorSet2).before(animatorSet3);
        mainAnimatorSet.play(animatorSet3).before(mainAnimatorSet2);
        mainAnimatorSet.play(mainAnimatorSet2).before(mainAnimatorSet3);
        mainAnimatorSet.play(mainAnimatorSet3).before(mainAnimatorSet4);
        mainAnimatorSet.play(mainAnimatorSet4).before(animatorSet8);
        mainAnimatorSet.play(animatorSet8).before(mainAnimatorSet5);
        // This listener is attached to the outer set, so it fires when the last stage finishes.
        this.mainAnimator.addListener(new ResetAnimatorListener(this, x, y));
        this.mainAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key only starts the exit animation.
        if(!isShowing() || dismissing) return;
        // Together with dismissing, removing the click listener keeps the close button from
        // starting a second exit.
        closeButton.setOnClickListener(null);
        dismissing = true;
        exitAnimator = new AnimatorSet();
        // A centered pivot makes pivot-dependent transforms of content act around its middle.
        content.setPivotX(content.getWidth() / 2.0f);
        content.setPivotY(content.getHeight() / 2.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(content, StringDecoder.decode(""), 1.0f, 0.0f);
        objectAnimator.setDuration(300L);
        AnimatorSet.Builder animatorSet = exitAnimator.play(objectAnimator);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(closeButton, StringDecoder.decode(""), 1.0f, 0.0f);
        objectAnimator2.setDuration(300L);
        animatorSet.with(objectAnimator2);
        // With ArgbEvaluator the int interpolates per color channel, from a fixed ARGB value to
        // color j6, instead of as a plain integer.
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofInt(findViewById(R.id.hu), StringDecoder.decode(""), -433902531, getContext().getResources().getColor(R.color.j6));
        objectAnimator3.setEvaluator(new ArgbEvaluator());
        objectAnimator3.setDuration(300L);
        animatorSet.with(objectAnimator3);
        // All three 300 ms parts run together on an accelerating curve.
        exitAnimator.setInterpolator(new AccelerateInterpolator());
        exitAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // dismiss runs only if nothing else closed the dialog during the animation.
                if (isShowing()) {
                    dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        exitAnimator.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e1);
        TextView tv = ((TextView) findViewById(R.id.ah5));
        // This default message is set first. Each case below replaces it only for a listed kind
        // and level pair: kind 2 with level 6 uses g1, while kind 2 with level 1 keeps this text.
        tv.setText(getContext().getString(R.string.cv, getContext().getString(R.string.by)));
        switch (kind) {
            case 1:
                switch (level) {
                    case 1:
                        tv.setText(context.getResources().getString(R.string.a6o, context.getString(R.string.by)));
                        break;
                    case 2:
                        tv.setText(context.getResources().getString(R.string.a6p, context.getString(R.string.by)));
                        break;
                    case 3:
                        tv.setText(context.getResources().getString(R.string.a6r, context.getString(R.string.by)));
                        break;
                    case 7:
                        tv.setText(context.getResources().getString(R.string.kc, context.getString(R.string.by)));
                        break;
                }
                break;
            case 2:
                switch (level) {
                    case 6:
                        tv.setText(context.getResources().getString(R.string.g1, context.getString(R.string.by)));
                        break;
                    case 7:
                        tv.setText(context.getResources().getString(R.string.a6q, context.getString(R.string.by)));
                        break;
                }
                break;
            case 3:
                switch (level) {
                    case 4:
                        tv.setText(context.getResources().getString(R.string.a6m, context.getString(R.string.by)));
                        break;
                    case 5:
                        tv.setText(context.getResources().getString(R.string.a6n, context.getString(R.string.by)));
                        break;
                    case 8:
                        tv.setText(context.getResources().getString(R.string.kd, context.getString(R.string.by)));
                        break;
                    case 9:
                        tv.setText(context.getResources().getString(R.string.ke, context.getString(R.string.by)));
                        break;
                    case 10:
                        tv.setText(context.getResources().getString(R.string.fo, context.getString(R.string.by)));
                        break;
                }
                break;
        }
        // Clicks on the close view go through onBackPressed, so they share the exit animation and
        // its guard.
        findViewById(R.id.a3y).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    onBackPressed();
                }
            }
        });
        // These lookups run after setContentView and before the dialog is attached, which
        // onAttachedToWindow relies on.
        icon = ((ImageView) findViewById(R.id.tx));
        panel = findViewById(R.id.a1z);
        ripple = findViewById(R.id.tj);
        halo = findViewById(R.id.tk);
        badge = findViewById(R.id.xv);
        shade = findViewById(R.id.sv);
        thumb = ((ImageView) findViewById(R.id.gz));
        spark = ((ImageView) findViewById(R.id.h2));
        content = findViewById(R.id.k6);
        closeButton = findViewById(R.id.a3y);
    }

    public class DismissReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast matching the constructor's filter closes the dialog if it is showing.
            if (isShowing()) {
                dismiss();
            }
        }
    }
}
