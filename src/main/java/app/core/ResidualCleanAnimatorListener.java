/*
 * Drives the residual-clean reveal: each animation repeat swaps the progress colors and moves one
 * pending item into the shown list with an updated count label, and the end shows the list and
 * clean button and moves any remaining items at once.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.ResidualCleanActivity;

public class ResidualCleanAnimatorListener implements Animator.AnimatorListener {
    public final ResidualCleanActivity activity;

    public ResidualCleanAnimatorListener(ResidualCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.container.setVisibility(View.VISIBLE);
        this.activity.iconView.setVisibility(View.GONE);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.cleanButton.setVisibility(View.VISIBLE);
        // allItems is not cleared here, so its entries stay in both lists. Example: 5 items and 3
        // repeats give 3 shown before the end and 5 after.
        activity.shownItems.addAll(activity.allItems);
        ViewLogUtils.setHtmlText(activity.getResources(), R.string.a11,
                new Object[]{String.valueOf(activity.shownItems.size())}, activity.countLabel);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // 交换进度条的两种颜色。
        int progressColor = this.activity.progressBar.trackColor;
        this.activity.progressBar.trackColor = this.activity.progressBar.progressColor;
        this.activity.progressBar.progressColor = progressColor;
        // The size guard lets the animation repeat past the last item without an
        // IndexOutOfBoundsException.
        if (activity.allItems.size() > 0) {
            activity.shownItems.add(activity.allItems.get(0));
            activity.allItems.remove(0);
        }
        ViewLogUtils.setHtmlText(activity.getResources(), R.string.a11,
                new Object[]{String.valueOf(activity.shownItems.size())}, activity.countLabel);
        this.activity.adapter.notifyDataSetChanged();
    }
}
