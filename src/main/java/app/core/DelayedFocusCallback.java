package app.core;

import android.os.Handler;
import android.widget.EditText;

public class DelayedFocusCallback extends BoostNavigatorBase {
    public final FeedbackDialog host;

    public DelayedFocusCallback(FeedbackDialog host) {
        this.host = host;
    }

    @Override
    public void onEvent(BoostActivityEvent event) {
        if (this.host.step == 2) {
            EditText input = this.host.feedbackInput;
            String value = StringDecoder.decode("CRQPBQ==");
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
