/*
 * Holder with a static instance slot. Its constructor keeps nothing from the app.
 */
package app.core;

import com.ns.phone.boost.cleaner.CleanApp;

public class AppHolder2 {


    public static AppHolder2 instance;

    public AppHolder2(CleanApp app) {
    }

}
