package app.core;

import android.app.Activity;

/** A loaded app-open ad as the loader shows it. */
public interface AppOpenAdApi {
    void setListener(AdEventListener listener);

    void showAd(Activity activity);
}
