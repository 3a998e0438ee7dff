/*
 * Delivers one format to a listener on the thread that runs this task. It first initializes the
 * builder's dispatcher with the format, then dispatches the format and listener.
 */
package app.core;

public final class ScheduledRunnable implements Runnable {
    public final EventDispatcher.Builder builder;
    public final Format format;
    public final DataListener listener;

    public ScheduledRunnable(EventDispatcher.Builder builder, Format format, DataListener listener) {
        this.builder = builder;
        this.format = format;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventDispatcher.Builder builder = this.builder;
        Format format = this.format;
        DataListener listener = this.listener;

        EventDispatcher dispatcher = builder.dispatcher;
        int sdkInt = ByteUtils.sdkInt;
        // Initialization comes before dispatch so the dispatcher is set up for this format when
        // the listener is handed to it.
        dispatcher.initialize(format);
        builder.dispatcher.dispatch(format, listener);
    }
}
