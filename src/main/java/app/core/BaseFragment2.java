package app.core;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's tab and page fragments: the pages refresh their data and set up their views through
 * these hooks.
 */
public abstract class BaseFragment2 extends Fragment {
    public void refreshData() {
    }

    public void setupViews() {
    }
}
