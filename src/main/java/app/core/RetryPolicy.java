package app.core;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.Random;

public class RetryPolicy {

    public static final Random RANDOM = new Random();
    public static Helper helper = new Helper();
    public static Clock clock = DefaultClock.getInstance();
    public volatile boolean cancelled;
    public final Context context;
    public final SessionTokenSource callback;

    public RetryPolicy(Context context, SessionTokenSource callback, long deadline) {
        this.context = context;
        this.callback = callback;
    }

    public boolean isRetryableStatus(int statusCode) {
        return statusCode >= 500 && statusCode < 600
                || statusCode == -2
                || statusCode == 429
                || statusCode == 408;
    }
}
