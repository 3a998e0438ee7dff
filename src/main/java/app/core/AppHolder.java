/*
 * Holds a static instance slot; the constructor ignores its CleanApp argument.
 */
package app.core;

import com.ns.phone.boost.cleaner.CleanApp;

public class AppHolder
{
    public static AppHolder instance;
    
    public AppHolder(final CleanApp ignoredApp) {
    }
}
