package app.core;

/** Event for com.ns.phone.boost.cleaner.manager.AppManager (greenrobot EventBus): scan the apps with their sizes */
public class AppSizeScanEvent {
}
