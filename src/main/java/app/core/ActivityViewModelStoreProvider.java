package app.core;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelStoreProvider extends LambdaBase implements LambdaInterface {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        ViewModelStore store = fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, StringDecoder.decode(""));
        return store;
    }

    public ActivityViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
