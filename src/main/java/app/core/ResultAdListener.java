/*
 * Interstitial ad listener that builds the fragment's result content when the ad is closed;
 * setupContent returns early if the fragment is no longer added.
 */
package app.core;

public final class ResultAdListener extends AdListener2 {
    public final CleanResultFragment fragment;

    public ResultAdListener(CleanResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        CleanResultFragment fragment = this.fragment;
        int initialState = CleanResultFragment.INITIAL_STATE;
        fragment.setupContent();
    }
}
