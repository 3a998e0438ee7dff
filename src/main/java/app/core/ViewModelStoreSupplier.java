package app.core;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelStoreSupplier extends LambdaBase implements LambdaInterface {
	@Override
	public Object invoke() {
		CloseableCache viewModelStore = fragment.requireActivity().getViewModelStore();
		Intrinsics.checkNotNullExpressionValue(viewModelStore, StringDecoder.decode(""));
		return viewModelStore;
	}

	public final Fragment fragment;

	public ViewModelStoreSupplier(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
