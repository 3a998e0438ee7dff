package app.core;

import com.google.android.material.snackbar.Snackbar;
import com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerActivity;
import com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerActivity$SnackbarHost;

import java.util.Objects;

public final class FileCategorySnackbarCallback extends Snackbar.l111 {

	public final FileCategoryPagerActivity$SnackbarHost host;

	public FileCategorySnackbarCallback(FileCategoryPagerActivity$SnackbarHost host) {
		super();
		this.host = host;
	}

	@Override
	public void do__2(Object bar, int event) {
		Snackbar transientBottomBar = (Snackbar) bar;
		if (event != 1) {
			FileCategoryPagerActivity activity = host.activity;
			int zero = FileCategoryPagerActivity.zero;
			Objects.requireNonNull(activity.getViewModel());
		}
	}
}
