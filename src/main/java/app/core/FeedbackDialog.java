/*
 * Runs a rating and feedback dialog whose stage is held in step. Step 0 shows the rating bar, and
 * submit hides it with a transition. A five-star rating moves to step 1, whose submit starts an
 * activity for the app's package. Any other rating moves to step 2, which reveals a text field and
 * logs the typed feedback with the rating and time zone. Logging shows a spinner on the button;
 * MessageHandler swaps it for a finished icon after 2 s and dismisses 0.8 s later. The gj view
 * instead records dismissal counters and timestamps in preferences.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.material.button.MaterialButton;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.RatingBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.TimeZone;

public class FeedbackDialog extends BaseDialog implements View.OnClickListener {

    public TextView messageView;

    public final CounterPrefs prefs;
    public Context context;

    public EditText feedbackInput;
    public MaterialButton submitButton;
    /**
     * Stage of the dialog: 0 rating, 1 five-star follow-up, 2 written feedback. Only onClick
     * changes it.
     */
    public int step = 0;

    /**
     * Last value from the rating bar listener. Submit stays disabled until the listener has fired
     * at least once.
     */
    public float rating;
    /**
     * Posts the delayed steps of the finish sequence. Its no-argument constructor binds it to the
     * looper of the thread that builds the dialog.
     */
    public final Handler handler = new MessageHandler(this);
    public RatingBar ratingBar;

    public FeedbackDialog(Context c) {
        super(c, R.style.jc);

        context = c;

        prefs = new CounterPrefs(context);
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(StringDecoder.decode(""));

        // Before onCreate has found the input field, nothing is hidden.
        if (feedbackInput != null) inputMethodManager.hideSoftInputFromWindow(feedbackInput.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        // Read once per click. Both branches clear this flag only if it is still set, which avoids
        // a needless commit.
        boolean ratePromptActive = prefs.prefs.getBoolean(StringDecoder.decode(""), true);
        int id = v.getId();
        // Clicks on any view other than gj and a3y fall through with no effect.
        if (id != R.id.gj) {
            if (id == R.id.a3y) {
                if (step == 0) {
                    // The AutoTransition on the a6o container animates the visibility and text
                    // changes that follow, and DelayedFocusCallback receives this dialog.
                    Transition set = new AutoTransition();
                    set.addListener(new DelayedFocusCallback(this));
                    TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.a6o), set);
                    ratingBar.setVisibility(View.GONE);
                    // Only a rating of exactly 5 takes the follow-up path; 4.5 or lower goes to
                    // written feedback.
                    if (rating == 5) {
                        Analytics.logEvent(StringDecoder.decode(""));

                        step = 1;
                        submitButton.setEnabled(true);
                        messageView.setText(context.getResources().getString(R.string.a5f) + "\n"
                                + context.getResources().getString(R.string.a0b));
                        submitButton.setText(context.getResources().getString(R.string.wv));

                    } else {
                        step = 2;
                        // Disabled until the text watcher sees at least one character in the
                        // feedback field.
                        submitButton.setEnabled(false);
                        findViewById(R.id.la).setVisibility(View.VISIBLE);
                        messageView.setText(context.getResources().getString(R.string.a5f) + "\n"
                                + context.getString(R.string.k6));
                        feedbackInput.requestFocus();
                        submitButton.setText(context.getResources().getString(R.string.ef));
                    }

                    if (ratePromptActive) {
                        prefs.editor.putBoolean(StringDecoder.decode(""), false);
                        prefs.editor.commit();
                    }
                   DisplayUtils.setBooleanPref(getContext(), false);
                } else if (step == 1) {
                    // If launching with the explicit class name throws, it starts the same action
                    // and URI again without a class.
                    try {
                        Analytics.logEvent(StringDecoder.decode(""));

                        Intent intent = new Intent(StringDecoder.decode(""), AppHelper.toUriOrNull(getContext().getPackageName()));
                        intent.setClassName(StringDecoder.decode(""), StringDecoder.decode(""));
                        getContext().startActivity(intent);
                    } catch (Exception ex) {
                        getContext().startActivity(new Intent(StringDecoder.decode(""), AppHelper.toUriOrNull(getContext().getPackageName())));
                    }
                    this.dismiss();
                } else if (step == 2) {
                    String feedBack = feedbackInput.getText().toString();
                    // Empty text leaves the dialog as it is.
                    if (!TextUtils.isEmpty(feedBack)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put(StringDecoder.decode(""), String.valueOf(rating));
                        params.put(StringDecoder.decode(""), feedBack);

                        // Short display name of the device's default time zone in standard time.
                        String timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
                        params.put(StringDecoder.decode(""), timeZone);
                        Analytics.logEventWithParams(StringDecoder.decode(""), params);
                        hideKeyboard();
                        CircularProgressDrawable spinnerView = new CircularProgressDrawable(getContext());
                        spinnerView.setColorSchemeColors(DeviceUtils.getColorAttr(context, com.applovin.sdk.R.attr.colorAccent));
                        spinnerView.setStyle(CircularProgressDrawable.DEFAULT);
                        spinnerView.setStrokeWidth(DeviceUtils.dimensionToPx(1.7f));
                        spinnerView.setCenterRadius(DeviceUtils.dimensionToPx(6.5f));
                        spinnerView.start();
                        // Disabled while the spinner shows; typing re-enables it through the text
                        // watcher.
                        submitButton.setEnabled(false);
                        submitButton.setIconSize(DeviceUtils.dimensionToPx(13));
                        submitButton.setIcon(spinnerView);
                        MaterialButton submitButton = this.submitButton;
                        ColorStateList valueOf = ColorStateList.valueOf(DeviceUtils.getColorAttr(context, com.applovin.sdk.R.attr.colorAccent));
                        submitButton.setIconTint(valueOf);
                        int dimensionPixelSize = DeviceUtils.dimensionToPx(6);
                        submitButton.setIconPadding(dimensionPixelSize);
                        // Message 839 arrives after 2 s to show the finished icon, and the handler
                        // then sends 924 to dismiss 0.8 s later.
                        handler.sendEmptyMessageDelayed(839, 2000);
                    }
                }
            }
        } else {
            // From step 2, the keyboard that the feedback field may have raised is hidden first.
            if (step == 2) {
                hideKeyboard();
            }

            if (ratePromptActive) {
                prefs.editor.putBoolean(StringDecoder.decode(""), false);
                prefs.editor.commit();
            }
            CounterPrefs prefsHelper = this.prefs;
            // Increments the stored counter by one and commits at once.
            prefsHelper.editor.putInt(StringDecoder.decode(""), prefsHelper.getCount() + 1).commit();

            // The next three editors stamp the current time and the day of year under decoded
            // keys. The second and third first remove a key, then write.
            SharedPreferences.Editor shutdownCheckBuilder = DisplayUtils.getEditor(context);
            shutdownCheckBuilder.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            shutdownCheckBuilder.commit();

            SharedPreferences.Editor appLockPrivacyBuilder = DisplayUtils.getEditor(getContext());
            appLockPrivacyBuilder.remove(StringDecoder.decode(""));
            appLockPrivacyBuilder.putLong(StringDecoder.decode(""), System.currentTimeMillis());
            appLockPrivacyBuilder.commit();

            SharedPreferences.Editor shutdownCheckDaysBuilder = DisplayUtils.getEditor(getContext());
            shutdownCheckDaysBuilder.remove(StringDecoder.decode(""));
            shutdownCheckDaysBuilder.putLong(StringDecoder.decode(""), MessagingUtils.getCurrentDayOfYear());
            shutdownCheckDaysBuilder.commit();

            DisplayUtils.setIntPref(getContext(), 0);

            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dp);
        // Outside taps don't cancel the dialog.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.gj).setOnClickListener(this);

        submitButton = findViewById(R.id.a3y);
        messageView = findViewById(R.id.ie);
        // The first message formats one string resource with another string resource as its
        // argument.
        messageView.setText(getContext().getString(R.string.a0c, getContext().getString(R.string.by)));
        submitButton.setOnClickListener(this);
        // Submit starts disabled and is enabled by the first rating change.
        submitButton.setEnabled(false);
        feedbackInput = findViewById(R.id.l_);
        feedbackInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enables submit exactly when the field is non-empty, in every step.
                boolean canSubmit = s.length() > 0;
                submitButton.setEnabled(canSubmit);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ratingBar = findViewById(R.id.a6m);
        ratingBar.setClickable(true);
        ratingBar.setRating(0);

        ratingBar.mode = RatingBar.Mode.DEFAULT;

        // Each rating change stores the value and enables submit, so step 0 can go ahead once any
        // rating is picked.
        ratingBar.listener = new RatingBar.Listener() {
            @Override
            public void onRatingChanged(float value) {
                rating = value;
                submitButton.setEnabled(true);
            }
        };
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        try {
            View peekDecorView = getWindow().peekDecorView();
            if (peekDecorView != null) {
                ((InputMethodManager) context.getSystemService(StringDecoder.decode(""))).hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Holds the dialog through a WeakReference, so delayed messages don't keep a closed dialog
     * reachable. Messages are dropped when the dialog is gone or not showing.
     */
    public static class MessageHandler extends Handler {
        public final WeakReference<FeedbackDialog> dialogRef;

        public MessageHandler(FeedbackDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            FeedbackDialog dialog = dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                int what = msg.what;
                // 924 closes the dialog, and 839 is the first stage, which schedules 924.
                if (what == 924) {
                    dialog.dismiss();
                } else if (what == 839) {
                    dialog.submitButton.setIconSize(DeviceUtils.dimensionToPx(20));
                    MaterialButton button = dialog.submitButton;
                    button.setIcon(AppCompatResources.getDrawable(button.getContext(), R.drawable.gy));
                    sendEmptyMessageDelayed(924, 800);
                }
            }
        }
    }
}
