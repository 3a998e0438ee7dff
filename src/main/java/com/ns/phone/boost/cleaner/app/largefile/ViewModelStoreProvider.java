/*
 * Returns the activity's ViewModelStore when invoke() is called and fails a null check if none
 * comes back. FileCategoryPagerActivity passes it to ViewModelLazy, so the store is read only when
 * the model is first needed.
 */
package com.ns.phone.boost.cleaner.app.largefile;

import androidx.activity.ComponentActivity;

import app.core.CloseableCache;
import app.core.LambdaBase;
import app.core.LambdaInterface;
import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreProvider extends LambdaBase implements LambdaInterface {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        CloseableCache viewModelStore = activity.getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, StringDecoder.decode(""));
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
