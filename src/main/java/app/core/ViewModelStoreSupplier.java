package app.core;

import androidx.fragment.app.Fragment;

public final class ViewModelStoreSupplier extends LambdaBase implements LambdaInterface {
	@Override
	public Object invoke() {
		CloseableCache viewModelStore = fragment.requireActivity().getViewModelStore();
		Checks.checkNotNullExpressionValue(viewModelStore, StringDecoder.decode(""));
		return viewModelStore;
	}

	public final Fragment fragment;

	public ViewModelStoreSupplier(Fragment fragment) {
		super(0);
		this.fragment = fragment;
	}
}
