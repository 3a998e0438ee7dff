/*
 * Listens for the end of a transition on the feedback dialog. When the dialog is on step 2, it
 * schedules a SoftInputRunnable for the feedback input and a decoded string 300 ms later. On any
 * other step it does nothing.
 */
package app.core;

import android.os.Handler;
import android.widget.EditText;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;

public class DelayedFocusCallback extends TransitionListenerAdapter {
    public final FeedbackDialog host;

    public DelayedFocusCallback(FeedbackDialog host) {
        this.host = host;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        if (this.host.step == 2) {
            EditText input = this.host.feedbackInput;
            String value = StringDecoder.decode("CRQPBQ==");
            // A no-argument Handler posts to the looper of the thread running this callback.
            new Handler().postDelayed(
                new SoftInputRunnable(
                    input,
                    value
                ),
                300L
            );
        }

    }
}
