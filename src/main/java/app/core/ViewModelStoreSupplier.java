/*
 * Zero-argument function that returns the ViewModelStore of a fragment's host activity.
 * PinLockFragment passes it to ViewModelProvider, which ties that fragment's view model to the
 * activity's lifetime.
 */
package app.core;

import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
	@Override
	public ViewModelStore invoke() {
		// Throws IllegalStateException through requireActivity if the fragment is not attached.
		ViewModelStore viewModelStore = fragment.requireActivity().getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(viewModelStore, StringDecoder.decode(""));
		return viewModelStore;
	}

	public final Fragment fragment;

	public ViewModelStoreSupplier(Fragment fragment) {
		// Kotlin's Lambda takes the function's arity, which is 0 here to match Function0.
		super(0);
		this.fragment = fragment;
	}
}
