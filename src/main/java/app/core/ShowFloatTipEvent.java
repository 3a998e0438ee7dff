package app.core;

/** Event for com.ns.phone.boost.cleaner.manager.AppManager (greenrobot EventBus): show the floating uninstall tip */
public class ShowFloatTipEvent {
}
