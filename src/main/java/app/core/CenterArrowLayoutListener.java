/*
 * Positions an arrow view once layout is done. Registered as a global layout listener, it reads
 * both views' screen positions, sets the arrow's left margin and then unregisters itself, so the
 * adjustment runs only once.
 */
package app.core;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class CenterArrowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	public final MainActivity activity;
	public final View anchorView;
	public final View targetView;

	public CenterArrowLayoutListener(MainActivity activity, View anchorView, View targetView) {
		this.activity = activity;
		this.anchorView = anchorView;
		this.targetView = targetView;
	}

	@Override
	public void onGlobalLayout() {
		// Places the arrow so that it sits horizontally centred under the target view.
		View arrow = anchorView.findViewById(R.id.a5w);
		int[] targetLocation = new int[2];
		targetView.getLocationOnScreen(targetLocation);
		int[] anchorLocation = new int[2];
		anchorView.getLocationOnScreen(anchorLocation);
		// This is the target's horizontal distance from the anchor's left edge. For example, a
		// target at x 300 and an anchor at x 100 give 200.
		int offset = targetLocation[0] - anchorLocation[0];
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
		// Continuing the example with a target width of 80 and an arrow width of 20, the margin is
		// 40 + 200 - 10 = 230 pixels. Widths are only known after layout. The arrow's params must
		// be RelativeLayout.LayoutParams, or the cast fails.
		layoutParams.leftMargin = targetView.getWidth() / 2 + offset - arrow.getWidth() / 2;
		arrow.setLayoutParams(layoutParams);
		anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
