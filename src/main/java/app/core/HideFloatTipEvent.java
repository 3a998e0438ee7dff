package app.core;

/** Event for com.ns.phone.boost.cleaner.manager.AppManager (greenrobot EventBus): hide the floating tip */
public class HideFloatTipEvent {
}
