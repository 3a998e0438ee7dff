/*
 * No-argument function object that returns the view model store of the fragment's activity, so
 * view models kept there are scoped to the activity. Calling invoke throws when the fragment is
 * detached, because requireActivity does.
 */
package app.core;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreLambda extends LambdaBase implements LambdaInterface {
    public final Fragment fragment;

    public ViewModelStoreLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, StringDecoder.decode(""));
        return viewModelStore;
    }
}
