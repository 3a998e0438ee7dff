/*
 * Shared singleton Callback that drops every accepted object and reports Q80.case_ as its
 * delegate.
 */
package app.core;

import app.core.O80;
import app.core.Q80;

public final class NoOpSink implements Callback<Object> {
    public static final NoOpSink INSTANCE = new NoOpSink();

    @Override // app.core.Callback
    public O80 getDelegate() {
        return Q80.case_;
    }

    @Override // app.core.Callback
    public void accept(Object obj) {
    }
}
