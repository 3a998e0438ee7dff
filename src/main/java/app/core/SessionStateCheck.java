package app.core;

import android.os.Bundle;

import java.util.Objects;

public final class SessionStateCheck implements SessionCondition {

    public final AnalyticsTracker tracker;
    public final Bundle args;

    public SessionStateCheck(AnalyticsTracker tracker, Bundle args) {
        this.tracker = tracker;
        this.args = args;
    }

    @Override
    public final Object isSessionDone() {
        AnalyticsTracker tracker = this.tracker;
        Bundle args = this.args;
        Objects.requireNonNull(tracker);
        int session = args.getInt("session_id");
        return session == 0 || !tracker.sessions.containsKey(session)
                ? Boolean.TRUE
                : tracker.sessions.get(session).count == 6
                ? Boolean.FALSE
                : Boolean.valueOf(!MessagingUtils.isValidTransition(tracker.sessions.get(session).count, args.getInt("status")));
    }
}
