package app.core;

/**
 * One-tap widget boost: cleans background processes on the updater's worker thread and hands
 * the number of killed apps and the freed bytes to the updater's handler (message 1).
 */
public class WidgetBoostTask implements Runnable {

    public final SpeedyWidgetUpdater updater;

    public WidgetBoostTask(SpeedyWidgetUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        ProcessCleaner.getInstance(updater.app).cleanProcesses(true, true, false, 0);
        updater.handler.obtainMessage(1, ProcessCleaner.killedCount, 0, ProcessCleaner.freedBytes).sendToTarget();
    }
}
