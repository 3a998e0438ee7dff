/*
 * When initialize runs, the context is ignored and the host's fragment presenter is attached to
 * its own view state, passed as both first arguments with null as the third.
 */
package app.core;

import android.content.Context;

public final class FragmentHostCallbacks implements ContextInitializer {

    public final FragmentHost host;

    public FragmentHostCallbacks(FragmentHost host) {
        this.host = host;
    }

    @Override
    public final void initialize(Context context) {
        ActivityPresenter dispatcher = host.mFragments.presenter;
        dispatcher.viewState.attach(dispatcher, dispatcher, null);
    }
}
