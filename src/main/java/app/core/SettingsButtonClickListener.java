/*
 * Click handler on a SplashAdView. It marks the view's animation as finished and hides its
 * progress bar. Then, unless the host is finishing, it logs an analytics event, starts
 * SettingsActivity with one integer extra set to 0, and finishes the host.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.setting.SettingsActivity;

public class SettingsButtonClickListener implements View.OnClickListener {
    public final SplashAdView owner;

    public SettingsButtonClickListener(SplashAdView splashAdView) {
        this.owner = splashAdView;
    }

    @Override
    public void onClick(View view) {
        // The flag is set before anything else, even when the host is already finishing and
        // nothing is launched.
        this.owner.animationFinished = true;
        if (this.owner.progressBar != null) {
            this.owner.progressBar.clearAnimation();
            this.owner.progressBar.clearFocus();
            // 4 is View.INVISIBLE, so the bar keeps its layout space.
            this.owner.progressBar.setVisibility(4);
        }
        if (!this.owner.skipState.isHostFinishing()) {
            Analytics.logEvent(StringDecoder.decode(""));
            Intent intent = new Intent(this.owner.getContext(), SettingsActivity.class);
            intent.putExtra(StringDecoder.decode(""), 0);
            this.owner.skipState.startHostActivity(intent);
            // The host is finished right after the start request, so returning from settings does
            // not come back to it.
            this.owner.skipState.finishHost();
        }
    }
}
