/*
 * Supplies the default ViewModel provider factory of the ComponentActivity given at construction,
 * reading it only when invoke() is called rather than when the object is built.
 */
package com.ns.phone.boost.cleaner.app.largefile;

import androidx.activity.ComponentActivity;

import app.core.LambdaBase;
import app.core.LambdaInterface;

public final class DefaultFactoryProvider extends LambdaBase implements LambdaInterface {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }

    public DefaultFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
