/*
 * Bridges ad-view events to a mediation banner listener: each AdListener lifecycle callback and
 * each app event is forwarded straight to bannerListener, with the stored adView as the source.
 * Both fields are set once in the constructor, so one instance ties one ad view to one listener,
 * and nothing is kept between callbacks.
 */
package app.core;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class AdBannerListenerAdapter extends AdListener
    implements AppEventListener, zza {

  @VisibleForTesting
  public final AbstractAdViewAdapter adView;

  @VisibleForTesting
  public final MediationBannerListener bannerListener;

  @Override
  public final void onAdClicked() {
    this.bannerListener.onAdClicked(this.adView);
  }

  @Override
  public final void onAdClosed() {
    this.bannerListener.onAdClosed(this.adView);
  }

  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    this.bannerListener.onAdFailedToLoad(this.adView, error);
  }

  @Override
  public final void onAdLoaded() {
    this.bannerListener.onAdLoaded(this.adView);
  }

  @Override
  public final void onAdOpened() {
    this.bannerListener.onAdOpened(this.adView);
  }

  @Override
  public final void onAppEvent(String name, String info) {
    // App events have no named banner callback here; name and info pass unchanged to zzd along
    // with the ad view.
    this.bannerListener.zzd(this.adView, name, info);
  }

  public AdBannerListenerAdapter(AbstractAdViewAdapter adView, MediationBannerListener bannerListener) {
    this.adView = adView;
    this.bannerListener = bannerListener;
  }
}
