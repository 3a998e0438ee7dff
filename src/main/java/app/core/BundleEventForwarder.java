/*
 * Adapts BundleCallback to an EventBus by passing each event name and Bundle, unchanged, to the
 * bus's callback dispatch.
 */
package app.core;

import android.os.Bundle;
import de.greenrobot.event.EventBus;

public final class BundleEventForwarder implements BundleCallback
{
    public final EventBus forwarder;
    
    public BundleEventForwarder(final EventBus forwarder) {
        this.forwarder = forwarder;
    }
    
    @Override
    public final void onEvent(final String s, final Bundle bundle) {
        this.forwarder.callback.dispatch(s, bundle);
    }
}
