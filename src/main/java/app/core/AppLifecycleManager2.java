package app.core;

/** Hears from BaseActivity.CloseReceiver that the app's session came back to the foreground. */
public final class AppLifecycleManager2 {
    private static final AppLifecycleManager2 INSTANCE = new AppLifecycleManager2();

    /** When the app last came back to the foreground (0 before that). */
    public long foregroundTime;

    public static AppLifecycleManager2 getInstance() {
        return INSTANCE;
    }

    public void onAppForeground() {
        foregroundTime = System.currentTimeMillis();
    }
}
