package app.core;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final CleanResultFragment fragment;

    public FragmentClickListener(CleanResultFragment boostResultFragment) {
        this.fragment = boostResultFragment;
    }

    @Override
    public final void onClick(View view) {
        CleanResultFragment fragment = this.fragment;
        FragmentHost2 parentFragmentManager = fragment.getParentFragmentManager();
        parentFragmentManager.enqueueAction(parentFragmentManager.new PopBackStackState(null, -1, 0), false);
    }
}
