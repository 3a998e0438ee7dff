/*
 * Reacts to the dismissal of a Snackbar shown from the file category pager.
 */
package app.core;

import com.google.android.material.snackbar.Snackbar;
import com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerActivity;
import com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerActivity$SnackbarHost;

import java.util.Objects;

public final class FileCategorySnackbarCallback extends Snackbar.Callback {

	public final FileCategoryPagerActivity$SnackbarHost host;

	public FileCategorySnackbarCallback(FileCategoryPagerActivity$SnackbarHost host) {
		super();
		this.host = host;
	}

	@Override
	public void onDismissed(Snackbar transientBottomBar, int event) {
		// Event 1 is Snackbar's action-click dismissal. Every other event reaches the check below,
		// which throws NullPointerException if the activity's getViewModel returns null.
		if (event != 1) {
			FileCategoryPagerActivity activity = host.activity;
			int zero = FileCategoryPagerActivity.zero;
			Objects.requireNonNull(activity.getViewModel());
		}
	}
}
