/*
 * On refresh, records a session in the shared SessionStore, then skips the splash ad view's skip
 * state only if it is not already skipped.
 */
package app.core;

public class NetSpeedRefreshTask extends AdListener2 {
    public final SplashAdView owner;

    public NetSpeedRefreshTask(SplashAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        SplashAdView scope = this.owner;
        SessionStore.getInstance().recordSession();
        if (!scope.skipState.isSkipped()) {
            scope.skipState.skip();
        }
    }
}
