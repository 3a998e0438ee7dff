package app.core;

import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class MainActivityCallback4 implements MainHelper.Listener {
    public final MainActivity activity;

    public MainActivityCallback4(MainActivity activity) {
        this.activity = activity;
    }
}
