/*
 * When clicked, replaces the PinSetupFragment with a new instance in the same container. The
 * parent fragment manager does the swap, and the new fragment starts from a fresh state.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class OpenFragmentClickListener implements View.OnClickListener {

    public final PinSetupFragment fragment;

    public OpenFragmentClickListener(PinSetupFragment self) {
        fragment = self;
    }

    @Override
    public void onClick(View v) {
        final FragmentManager manager = fragment.getParentFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        // Reusing the old fragment's container id and tag keeps the new instance in the same place
        // and findable by the same tag; the commit itself runs asynchronously.
        transaction.replace(fragment.getId(), new PinSetupFragment(), fragment.getTag());
        transaction.commit();
    }
}
