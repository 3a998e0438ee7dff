/*
 * Click handler on a SplashAdView that logs an analytics event and then tells the view's skip
 * state to open.
 */
package app.core;

import android.view.View;

public class NativeActionClickListener implements View.OnClickListener {
    public final SplashAdView owner;

    public NativeActionClickListener(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(StringDecoder.decode(""));
        owner.skipState.onOpen();
    }
}
