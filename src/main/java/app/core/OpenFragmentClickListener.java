package app.core;

import android.view.View;

public class OpenFragmentClickListener implements View.OnClickListener {

    public final PinSetupFragment fragment;

    public OpenFragmentClickListener(PinSetupFragment self) {
        fragment = self;
    }

    @Override
    public void onClick(View v) {
        final FragmentManager manager = fragment.getParentFragmentManager();
        final FragmentTransaction transaction = new BackStackRecord(manager);
        transaction.goto_(fragment.getId(), new PinSetupFragment(), fragment.getTag());
        transaction.new_();
    }
}
