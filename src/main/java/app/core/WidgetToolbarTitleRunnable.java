/*
 * Shows a tap-target highlight on a toolbar menu item of the widget function screen. It then hands
 * a preferences editor from DisplayUtils to ViewLogUtils.putCurrentTime.
 */
package app.core;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import android.graphics.Typeface;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.WidgetFunctionActivity;

public class WidgetToolbarTitleRunnable implements Runnable {
	public final WidgetFunctionActivity activity;
	public final Toolbar toolbar;

	public WidgetToolbarTitleRunnable(WidgetFunctionActivity activity, Toolbar toolbar) {
		this.activity = activity;
		this.toolbar = toolbar;
	}

	@Override
	public void run() {
		Toolbar toolbar = this.toolbar;
		String string = activity.getString(R.string.jb);
		// forToolbarMenuItem looks up the item with id R.id.a0j, so this must run once the
		// toolbar's menu has been inflated. The null description leaves only the title text.
		TapTarget snackbarBuilder = TapTarget.forToolbarMenuItem(toolbar, R.id.a0j, string, null);
		snackbarBuilder.textTypeface(Typeface.SANS_SERIF);
		// Being cancelable lets a tap outside the target dismiss the highlight.
		snackbarBuilder.cancelable(true);
		TapTargetView.showFor(activity, snackbarBuilder, null);
		ViewLogUtils.putCurrentTime(DisplayUtils.getEditor(activity.getApplicationContext()), StringDecoder.decode(""));
	}
}
