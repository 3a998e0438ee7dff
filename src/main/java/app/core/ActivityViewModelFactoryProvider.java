package app.core;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelFactoryProvider extends LambdaBase implements LambdaInterface {

    public final Fragment fragment;

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(
                factory, StringDecoder.decode(""));
        return factory;
    }

    public ActivityViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
