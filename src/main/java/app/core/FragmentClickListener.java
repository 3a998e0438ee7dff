/*
 * Handles a click by popping the back stack of the given fragment's parent fragment manager, which
 * closes the current entry.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.FragmentManager;

public final class FragmentClickListener implements View.OnClickListener {
    public final CleanResultFragment fragment;

    public FragmentClickListener(CleanResultFragment boostResultFragment) {
        this.fragment = boostResultFragment;
    }

    @Override
    public final void onClick(View view) {
        CleanResultFragment fragment = this.fragment;
        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
        // popBackStack is asynchronous; the pop happens when the manager next runs its pending
        // transactions, not before onClick returns.
        parentFragmentManager.popBackStack();
    }
}
