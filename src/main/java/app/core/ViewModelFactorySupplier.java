/*
 * Zero-argument function that returns the default ViewModel factory of a fragment's host activity.
 */
package app.core;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactorySupplier extends LambdaBase implements LambdaInterface {

	public final Fragment fragment;

	@Override
	public Object invoke() {
		// requireActivity throws IllegalStateException when the fragment is not attached, so
		// invoke may only run while the fragment is attached.
		ViewModelFactoryHolder.ViewModelFactory defaultViewModelProviderFactory = fragment.requireActivity()
				.getDefaultViewModelProviderFactory();
		Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, StringDecoder.decode(""));
		return defaultViewModelProviderFactory;
	}

	public ViewModelFactorySupplier(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
