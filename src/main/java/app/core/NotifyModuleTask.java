/*
 * Runnable that reports a module's id and name to the host with status 4, logging the failure at
 * level 5 instead of throwing if the host raises ModuleException.
 */
package app.core;

import java.util.Objects;

public final class NotifyModuleTask implements Runnable {
    public final ActivityHost moduleHost;
    public final int moduleId;
    public final String moduleName;

    public NotifyModuleTask(ActivityHost host, int moduleId, String moduleName) {
        this.moduleHost = host;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActivityHost host = this.moduleHost;
        int moduleId = this.moduleId;
        String moduleName = this.moduleName;
        // A null host throws NullPointerException before the try block, so that case is not caught
        // or logged.
        Objects.requireNonNull(host);
        try {
            host.updateModuleStatus(moduleId, moduleName, 4);
        } catch (ModuleException e) {
            ActivityHost.logger.log(5, "notifyModuleCompleted failed", new Object[]{e});
        }
    }
}
