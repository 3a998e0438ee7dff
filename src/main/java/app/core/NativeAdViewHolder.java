/*
 * Native ad handle that builds its view inside an NSNativeAdView and can later unregister it.
 */
package app.core;

import android.view.View;

import com.android.adext.ads.NSNativeAdView;

public interface NativeAdViewHolder extends AdHandle, NativeAdSource {

    View createView(NSNativeAdView adView);

    void unregisterView();
}
