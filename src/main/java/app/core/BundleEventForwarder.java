package app.core;

import android.os.Bundle;

public final class BundleEventForwarder implements BundleCallback
{
    public final EventHub forwarder;
    
    public BundleEventForwarder(final EventHub forwarder) {
        this.forwarder = forwarder;
    }
    
    @Override
    public final void onEvent(final String s, final Bundle bundle) {
        this.forwarder.callback.dispatch(s, bundle);
    }
}
