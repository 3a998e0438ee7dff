/*
 * Handles a click by stacking a new PatternLockFragment into the same container as the PIN setup
 * fragment, using custom enter and exit animations.
 */
package app.core;

import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.ns.booster.full.cleaner.R;

public class FragmentReplaceClickListener implements View.OnClickListener {
   public final PinSetupFragment pinSetupFragment;

   public FragmentReplaceClickListener(PinSetupFragment pinSetupFragment) {
      this.pinSetupFragment = pinSetupFragment;
   }

   @Override
   public void onClick(View view) {
      FragmentTransaction fragmentTransaction =
              this.pinSetupFragment.getParentFragmentManager().beginTransaction();
      fragmentTransaction.setCustomAnimations(R.anim.b3, R.anim.b4);
      // The fragment is added, not replaced, so the PIN fragment stays underneath. It reuses the
      // PIN fragment's tag. The transaction is not put on the back stack.
      fragmentTransaction.add(this.pinSetupFragment.getId(),
              new PatternLockFragment(), this.pinSetupFragment.getTag());
      fragmentTransaction.commit();
   }
}
