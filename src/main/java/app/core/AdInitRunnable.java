/*
 * Runnable that, when run, calls initialize on the given AdManager with the value
 * DeviceUtils.getTemperature returns for the given Application, and 0.
 */
package app.core;

import android.app.Application;

public final class AdInitRunnable implements Runnable {
    public final AdManager adLoader;
    public final Application application;

    @Override
    public final void run() {
        AdManager adLoader = this.adLoader;
        Application application = this.application;
        adLoader.initialize(DeviceUtils.getTemperature(application), 0);
    }

    public AdInitRunnable(AdManager adLoader, Application application) {
        this.adLoader = adLoader;
        this.application = application;
    }
}
