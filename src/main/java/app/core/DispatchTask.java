/*
 * Carries one load-started notification as a runnable, so it can be handed to whatever thread
 * should deliver it. The constructor captures the dispatcher, the target listener, the time source
 * and the context. run passes these, with the dispatcher's window index and media period id, to
 * the listener's onLoadStarted.
 */
package app.core;

public final class DispatchTask implements Runnable {
  public final MediaSourceEventListener.MediaSourceEventDispatcher params;
  public final MediaSourceEventListener decoderManager;
  public final TimeSource timeSource;
  public final RenderContext context;

  public final void run() {
    MediaSourceEventListener.MediaSourceEventDispatcher params = this.params;
    MediaSourceEventListener decoderManager = this.decoderManager;
    TimeSource timeSource = this.timeSource;
    RenderContext context = this.context;
    decoderManager.onLoadStarted(params.windowIndex, params.mediaPeriodId, timeSource, context);
  }

  public DispatchTask(MediaSourceEventListener.MediaSourceEventDispatcher params, MediaSourceEventListener decoderManager, TimeSource timeSource,
      RenderContext context) {
    this.params = params;
    this.decoderManager = decoderManager;
    this.timeSource = timeSource;
    this.context = context;
  }
}
