/*
 * Shows and hides a clear-text end icon on a TextInputLayout and makes it clear the field when
 * clicked. setUp installs the icon, its description and the click action, registers layoutListener
 * and stateListener with the layout, and builds the show and hide animators. layoutListener
 * attaches focusListener and textWatcher to the edit text; stateListener detaches them when the
 * layout reports mode 2. Both the watcher and the focus listener call animateIcon, which shows the
 * icon only when the field has focus and holds text. setUp must run before any animateIcon call,
 * because the animators do not exist until then.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ns.booster.full.cleaner.R;

public class ClearTextEndIconDelegate extends EndIconDelegate {
   /**
    * Both animators are created in setUp and stay null before it, so animateIcon would throw if
    * called earlier.
    */
   public ValueAnimator hideAnimator;
   public AnimatorSet showAnimator;
   public final android.text.TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable e) {
         TextInputLayout inputLayout = ClearTextEndIconDelegate.this.inputLayout;
         // Text changes animate the icon only while inputLayout.abstract_ is null;
         // onVisibilityChanged handles the case where it is set.
         if (inputLayout.abstract_ == null) {
            boolean focused = ClearTextEndIconDelegate.this.inputLayout.hasFocus();
            boolean hasText;
            if (e.length() > 0) {
               hasText = true;
            } else {
               hasText = false;
            }

            // The icon is shown only when the field has focus and holds at least one character; an
            // empty or unfocused field hides it.
            ClearTextEndIconDelegate.this.animateIcon(focused && hasText);
         }
      }

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }
   };
   public final View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
         boolean empty = TextUtils.isEmpty(((EditText)view).getText());
         ClearTextEndIconDelegate.this.animateIcon(!empty && hasFocus);
      }
   };
   public final com.google.android.material.textfield.TextInputLayout.lll1 layoutListener = new com.google.android.material.textfield.TextInputLayout.lll1() {
      @Override
      public void do__2(TextInputLayout layout) {
         EditText editText = layout.break_;
         boolean focused = editText.hasFocus();
         boolean hasText;
         if (editText.getText().length() > 0) {
            hasText = true;
         } else {
            hasText = false;
         }

         // Sets the icon's initial state right away from the current focus and text, before any
         // listener has fired.
         layout.switch_(focused && hasText);
         layout.import_(false);
         // This replaces any focus listener already on the edit text.
         editText.setOnFocusChangeListener(ClearTextEndIconDelegate.this.focusListener);
         // Removing before adding keeps the watcher registered only once, even if this callback
         // runs again for the same edit text.
         editText.removeTextChangedListener(ClearTextEndIconDelegate.this.textWatcher);
         editText.addTextChangedListener(ClearTextEndIconDelegate.this.textWatcher);
      }
   };
   public final com.google.android.material.textfield.TextInputLayout.l11 stateListener = new com.google.android.material.textfield.TextInputLayout.l11() {
      @Override
      public void do__2(TextInputLayout layout, int mode) {
         final EditText editText = layout.break_;
         if (editText != null && mode == 2) {
            editText.post(new Runnable() {
               @Override
               public void run() {
                  editText.removeTextChangedListener(ClearTextEndIconDelegate.this.textWatcher);
               }
            });
            // The focus listener is cleared only if it is still this delegate's, so a listener set
            // by other code is left in place.
            if (editText.getOnFocusChangeListener() == ClearTextEndIconDelegate.this.focusListener) {
               editText.setOnFocusChangeListener((View.OnFocusChangeListener)null);
            }

         }
      }
   };

   public ClearTextEndIconDelegate(TextInputLayout inputLayout) {
      super(inputLayout);
   }

   public final void animateIcon(boolean show) {
      boolean skipAnimation;
      // When class_() already equals the target, the animator is started and then ended at once,
      // so it jumps to its final values without a visible transition.
      if (this.inputLayout.class_() == show) {
         skipAnimation = true;
      } else {
         skipAnimation = false;
      }

      // A show request is ignored while the show animation is running, but a hide request always
      // cancels showing and restarts the fade-out.
      if (show && !this.showAnimator.isRunning()) {
         this.hideAnimator.cancel();
         this.showAnimator.start();
         if (skipAnimation) {
            this.showAnimator.end();
         }
      } else if (!show) {
         this.showAnimator.cancel();
         this.hideAnimator.start();
         if (skipAnimation) {
            this.hideAnimator.end();
         }
      }

   }

   @Override
   public void onVisibilityChanged(boolean visible) {
      // Visibility changes animate the icon only while abstract_ is set, which is the opposite of
      // the text watcher's condition.
      if (this.inputLayout.abstract_ != null) {
         animateIcon(visible);
      }
   }

   @Override
   public void setUp() {
      this.inputLayout.public_(DrawableLoader.getDrawable(this.context, R.drawable.ik));
      TextInputLayout layout = this.inputLayout;
      layout.native_(layout.getResources().getText(R.string.gj));
      layout = this.inputLayout;
      View.OnClickListener clearListener = new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Clears the Editable in place; a null text is skipped and throw_() is still called.
            Editable text = ClearTextEndIconDelegate.this.inputLayout.break_.getText();
            if (text != null) {
               text.clear();
            }

            ClearTextEndIconDelegate.this.inputLayout.throw_();
         }
      };
      CheckableImageButton endIcon = layout.v;
      View.OnLongClickListener longClickListener = layout.E;
      endIcon.setOnClickListener(clearListener);
      TextInputLayout.abstract_(endIcon, longClickListener);
      // Registering both listeners wires up the edit text when the layout reports it and unwires
      // it on mode 2.
      this.inputLayout.do__2(this.layoutListener);
      layout = this.inputLayout;
      com.google.android.material.textfield.TextInputLayout.l11 endIconListener = this.stateListener;
      layout.w.add(endIconListener);
      // Showing scales the icon from 0.8 to 1 over 150 ms while fading it from 0 to 1 over 100 ms,
      // so the fade ends first.
      ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8F, 1.0F);
      scaleAnimator.setInterpolator(Interpolations.fastOutSlowIn);
      scaleAnimator.setDuration(150L);
      scaleAnimator.addUpdateListener(new ScaleAnimatorListener(this));
      ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
      TimeInterpolator fadeInterpolator = Interpolations.linearOutSlowIn;
      fadeInAnimator.setInterpolator(fadeInterpolator);
      fadeInAnimator.setDuration(100L);
      fadeInAnimator.addUpdateListener(new AlphaUpdateListener(this));
      this.showAnimator = new AnimatorSet();
      this.showAnimator.playTogether(scaleAnimator, fadeInAnimator);
      this.showAnimator.addListener(new ShowEndListener(this));
      // Hiding is a single 100 ms fade from 1 to 0 that reuses the fade-in interpolator, with no
      // scale step.
      ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1.0F, 0.0F);
      fadeOutAnimator.setInterpolator(fadeInterpolator);
      fadeOutAnimator.setDuration(100L);
      fadeOutAnimator.addUpdateListener(new AlphaUpdateListener(this));
      this.hideAnimator = fadeOutAnimator;
      fadeOutAnimator.addListener(new HideEndListener(this));
   }
}
