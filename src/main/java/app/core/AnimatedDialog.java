/*
 * A transparent AlertDialog plays a staged animation over views from layout e2, then closes with a
 * fade. onCreate inflates the layout, picks the message text and binds the view fields.
 * onAttachedToWindow runs after onCreate when the dialog is shown, and builds and starts the main
 * AnimatorSet over those fields. The back key, the a3y close button and the broadcast handled by
 * CloseReceiver all lead to dismiss. dismiss ends the animation and unregisters the receiver that
 * the constructor registered.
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
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

public class AnimatedDialog extends AlertDialog {

	public final Context context;
	public ImageView slideView;
	public View pulseView;
	public View contentView;
	public ImageView iconView;
	public ImageView glowView;
	public View cardView;
	public View closeButton;
	/**
	 * Built in onAttachedToWindow and kept so that dismiss can stop it.
	 */
	public AnimatorSet mainAnimator;

	/**
	 * Registered with the dialog's context in the constructor and unregistered in dismiss, so the
	 * two calls pair up for each instance.
	 */
	public final CloseReceiver closeReceiver;
	/**
	 * onBackPressed sets this to true once the exit fade starts, and nothing resets it. After
	 * that, further back presses and close taps are ignored.
	 */
	public boolean dismissing;

	/**
	 * Together with messageSubType, this chooses the message string in onCreate. Only type 2 with
	 * subtype 6 or 7 replaces the default text.
	 */
	public int messageType = 0;
	public int messageSubType = 0;

	public AnimatedDialog(Context context,int messageType,int messageSubType) {
		super(context, R.style.qq);
		if (getWindow() != null) {
			getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		this.messageType=messageType;
		this.messageSubType=messageSubType;
		this.context=context;
		dismissing = false;
		closeReceiver = new CloseReceiver();
		// The action string comes from StringDecoder. Any broadcast with that action closes a
		// showing dialog through CloseReceiver.
		context.registerReceiver(closeReceiver, new IntentFilter(StringDecoder.decode("")));
	}
	@Override
	public void dismiss() {
		super.dismiss();

		// Listeners are removed before end() because ending the set fires onAnimationEnd. That
		// listener would otherwise reset the views and start viewPrepAnim again on a closed
		// dialog.
		if (mainAnimator != null) {
			mainAnimator.removeAllListeners();
			mainAnimator.end();
		}
		if(null!=closeReceiver&&null!= context){
			context.unregisterReceiver(closeReceiver);
		}
	}
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

		// The view fields used below are assigned in onCreate, which must already have run, or
		// these animators target null views.
		mainAnimator = new AnimatorSet();

		// Runs a 500 ms animator on contentView for a property named by a StringDecoder result.
		// Its listener makes the view visible as soon as the animator starts.
		ObjectAnimator contentIn = ObjectAnimator.ofFloat(contentView, StringDecoder.decode(""), 0f, 1f).setDuration(500);
		contentIn.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				contentView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animator) {}

			@Override
			public void onAnimationCancel(Animator animator) {}

			@Override
			public void onAnimationRepeat(Animator animator) {}
		});

		// Moves slideView for 1000 ms to half the screen width minus 50 dp in pixels, using
		// integer division for the half. With widthPixels 1080 and dpToPx returning 150, the end
		// value is 540 - 150 = 390.
		ObjectAnimator slideAnim = ObjectAnimator.ofFloat(slideView, StringDecoder.decode(""), 0f, getContext().getResources().getDisplayMetrics().widthPixels / 2 - DisplayUtils.dpToPx(getContext(), 50)).setDuration(1000);

		AnimatorSet viewPrepAnim = new AnimatorSet();

		ObjectAnimator pulseOutAnim = ObjectAnimator.ofFloat(pulseView, StringDecoder.decode(""), 1f, 56).setDuration(300);
		ObjectAnimator pulseFadeAnim = ObjectAnimator.ofFloat(pulseView, StringDecoder.decode(""), 1f, 56).setDuration(300);

		// The two pulseView animators and the glowView animator run together for 300 ms. At the
		// start the listener shows pulse and glow with icon of; at the end it hides them and
		// switches to icon sa.
		viewPrepAnim.play(pulseOutAnim).with(pulseFadeAnim).with(ObjectAnimator.ofFloat(glowView, StringDecoder.decode(""), 0f, DisplayUtils.dpToPx(context, 16)).setDuration(300));
		viewPrepAnim.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				pulseView.setVisibility(View.VISIBLE);
				iconView.setImageResource(R.drawable.of);
				glowView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationEnd(Animator animator) {
				pulseView.setVisibility(View.GONE);
				iconView.setImageResource(R.drawable.sa);
				glowView.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationCancel(Animator animator) {}

			@Override
			public void onAnimationRepeat(Animator animator) {}
		});

		AnimatorSet hideAnim = new AnimatorSet();

		ObjectAnimator contentOutAnim = ObjectAnimator.ofFloat(contentView, StringDecoder.decode(""), 1f, 0f).setDuration(500);
		ObjectAnimator slideDoneAnim = ObjectAnimator.ofFloat(slideView, StringDecoder.decode(""), 1f, 0f).setDuration(500);

		// hideAnim waits 700 ms after viewPrepAnim ends, then runs slideDoneAnim and
		// contentOutAnim one after the other, 500 ms each.
		hideAnim.setStartDelay(700);

		hideAnim.play(slideDoneAnim).before(contentOutAnim);
		hideAnim.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {}

			@Override
			public void onAnimationRepeat(Animator animation) {}

			@Override
			public void onAnimationEnd(Animator animation) {}

			@Override
			public void onAnimationCancel(Animator animation) {}
		});

		// The chain runs contentIn, slideAnim, viewPrepAnim and hideAnim in turn: 500 + 1000 + 300
		// + 700 + 500 + 500 = 3500 ms in total.
		mainAnimator.play(contentIn).before(slideAnim);

		mainAnimator.play(slideAnim).before(viewPrepAnim);

		mainAnimator.play(viewPrepAnim).before(hideAnim);

		mainAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationEnd(Animator animator) {
				// Restores slideView's position and alpha and hides content and pulse. It then
				// replays viewPrepAnim alone, so the icon passes through of and ends as sa.
				slideView.clearAnimation();
				contentView.clearAnimation();
				pulseView.clearAnimation();

				slideView.setAlpha(1f);

				slideView.setTranslationX(0);
				contentView.setAlpha(1f);
				iconView.setImageResource(R.drawable.s_);
				contentView.setVisibility(View.GONE);
				pulseView.setVisibility(View.GONE);

				slideView.setVisibility(View.VISIBLE);
				viewPrepAnim.start();
			}

			@Override
			public void onAnimationStart(Animator animator) {}

			@Override
			public void onAnimationCancel(Animator animator) {}

			@Override
			public void onAnimationRepeat(Animator animator) {}
		});

		mainAnimator.start();
	}

	@Override
	public void onBackPressed() {

		// Ignores the call once the fade has started or the dialog is no longer showing.
		// super.onBackPressed is never called, so the dialog closes only when the fade ends.
		if (!isShowing() || dismissing) return;

		// Detaching the close listener stops repeated taps from re-entering this method during the
		// fade.
		closeButton.setOnClickListener(null);
		dismissing = true;

		AnimatorSet fadeAnimation = new AnimatorSet();

		cardView.setPivotX(cardView.getWidth() / 2f);
		cardView.setPivotY(cardView.getHeight() / 2f);

		ObjectAnimator dialogFade = ObjectAnimator.ofFloat(cardView, StringDecoder.decode(""), 1f, 0f).setDuration(300);

		ObjectAnimator buttonFade = ObjectAnimator.ofFloat(closeButton, StringDecoder.decode(""), 1f, 0f).setDuration(300);

		// Animates an int property of view hu from the ARGB constant to color j6. ArgbEvaluator
		// blends each channel separately instead of interpolating the raw int.
		ObjectAnimator darkenFade = ObjectAnimator.ofInt(findViewById(R.id.hu), StringDecoder.decode(""), 0xE6232C3D, getContext().getResources().getColor(R.color.j6));
		darkenFade.setEvaluator(new ArgbEvaluator());
		darkenFade.setDuration(300);

		// All three animators run together for 300 ms on an accelerating curve.
		fadeAnimation.play(dialogFade).with(buttonFade).with(darkenFade);

		fadeAnimation.setInterpolator(new AccelerateInterpolator());
		fadeAnimation.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {}

			@Override
			public void onAnimationEnd(Animator animator) {
				// The isShowing check skips dismiss when the dialog was closed another way during
				// the fade.
				if (isShowing()) dismiss();
			}

			@Override
			public void onAnimationCancel(Animator animator) {}

			@Override
			public void onAnimationRepeat(Animator animator) {}
		});

		fadeAnimation.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e2);

		// The default text is string cv formatted with string by. The type checks below may
		// replace it.
		TextView tv = ((TextView) this.findViewById ( R.id.ah5));
		tv.setText(this.getContext().getString(R.string.cv, this.getContext().getString(R.string.by)));
		if(this.messageType==2){
			if(this.messageSubType==6){
				tv.setText(this.context.getResources().getString(R.string.g1,  this.context.getString(R.string.by)));
			}
			if(this.messageSubType==7){
				tv.setText(this.context.getResources().getString(R.string.a6q,  this.context.getString(R.string.by)));
			}
		}
		findViewById(R.id.a3y).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isShowing()) onBackPressed();
			}
		});

		ImageView appIcon = (ImageView) findViewById(R.id.u6);
		// If the package name cannot be resolved, the exception is swallowed and the image keeps
		// its layout content.
		try {
			appIcon.setImageDrawable(getContext().getPackageManager().getApplicationIcon(getContext().getPackageName()));
		} catch (PackageManager.NameNotFoundException e) {
		}

		// onAttachedToWindow and onBackPressed read these fields, so they must be bound here
		// before either of them runs.
		slideView = (ImageView) findViewById(R.id.tx);
		pulseView = findViewById(R.id.tk);
		contentView = findViewById(R.id.sv);
		iconView = (ImageView) findViewById(R.id.gz);
		glowView = (ImageView) findViewById(R.id.h2);
		cardView = findViewById(R.id.k6);
		closeButton = findViewById(R.id.a3y);
	}

	// Closes the dialog when the broadcast registered in the constructor arrives.
	public class CloseReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast that arrives after the dialog is hidden does nothing.
			if (isShowing()) {
				dismiss();
			}
		}
	}
}
