/*
 * Callbacks reporting that a load for a media period and data spec started, completed, failed or
 * was canceled; the error callback also carries an int count.
 */
package app.core;

public interface LoadEventListener {
  void onLoadStarted(MediaPeriodHandle mediaPeriodHandle, DataSpec dataSpec, boolean loading);

  void onLoadCompleted(MediaPeriodHandle mediaPeriodHandle, DataSpec dataSpec, boolean loading);

  void onLoadError(MediaPeriodHandle mediaPeriodHandle, DataSpec dataSpec, boolean loading, int bytesLoaded);

  void onLoadCanceled(MediaPeriodHandle mediaPeriodHandle, DataSpec dataSpec, boolean loading);
}
