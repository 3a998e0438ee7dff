/*
 * Offers a static instance field; the constructor accepts a CleanApp and stores nothing.
 */
package app.core;

import com.ns.phone.boost.cleaner.CleanApp;

public class AppHolder3 {
    public static AppHolder3 instance;

    public AppHolder3(CleanApp app) {
    }
}
