package app.core;

import android.app.Application;
import android.net.TrafficStats;
import android.os.SystemClock;

/**
 * Worker of RunningAppMonitor: once a second, while monitoring is on, hands the total traffic
 * since the last sample to refreshUsage, which splits it over the running apps.
 */
public class RefreshTask implements Runnable {

    public final RunningAppMonitor monitor;
    public final Application app;

    public RefreshTask(RunningAppMonitor monitor, Application app) {
        this.monitor = monitor;
        this.app = app;
    }

    @Override
    public void run() {
        monitor.lastRxBytes = TrafficStats.getTotalRxBytes();
        monitor.lastTxBytes = TrafficStats.getTotalTxBytes();
        while (monitor.monitoring) {
            SystemClock.sleep(1000L);
            long rx = TrafficStats.getTotalRxBytes();
            long tx = TrafficStats.getTotalTxBytes();
            long rxDelta = Math.max(0L, rx - monitor.lastRxBytes);
            long txDelta = Math.max(0L, tx - monitor.lastTxBytes);
            monitor.lastRxBytes = rx;
            monitor.lastTxBytes = tx;
            try {
                monitor.refreshUsage(rxDelta, txDelta, app);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
