/*
 * Holds one Application reference inside a KeyedStore subclass, with the static-field-leak lint
 * warning suppressed on it.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Application;

public class ApplicationHolder extends KeyedStore {
    @SuppressLint(value = {"StaticFieldLeak"})
    public Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
