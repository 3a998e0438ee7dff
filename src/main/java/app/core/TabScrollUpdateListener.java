/*
 * Scrolls a TabLayout horizontally to each value produced by the animator, keeping the vertical
 * offset at zero. The animator must produce Integer values, or the cast fails.
 */
package app.core;

import android.animation.ValueAnimator;

import com.google.android.material.tabs.TabLayout;

public class TabScrollUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TabLayout tabLayout;

    public TabScrollUpdateListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.tabLayout.scrollTo((Integer)valueAnimator.getAnimatedValue(), 0);
    }
}
