/*
 * Base Fragment for subclasses that expose a payload object and react to position changes.
 */
package app.core;

import androidx.fragment.app.Fragment;

public abstract class PositionAwareFragment extends Fragment {
    public abstract Object getPayload();

    public abstract void onPositionChanged(int position);
}
