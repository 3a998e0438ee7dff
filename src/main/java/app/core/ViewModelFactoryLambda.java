/*
 * No-argument function object that returns the default view model factory of the fragment's
 * activity, so view models built through it come from that factory. Calling invoke requires the
 * fragment to be attached, because it calls requireActivity.
 */
package app.core;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactoryLambda extends LambdaBase implements LambdaInterface {
    public final Fragment fragment;

    public ViewModelFactoryLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, StringDecoder.decode(""));
        return defaultViewModelProviderFactory;
    }
}
