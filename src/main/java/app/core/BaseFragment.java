/*
 * Abstract fragment contract: subclasses report readiness and accept a ConfigMarker callback.
 */
package app.core;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public abstract boolean isReady();

    public abstract void setCallback(ConfigMarker callback);
}
