package app.core;

/** Event for com.ns.phone.boost.cleaner.manager.AppManager (greenrobot EventBus): scan the installed apps */
public class AppListScanEvent {
}
