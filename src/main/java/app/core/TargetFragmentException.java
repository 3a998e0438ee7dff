/*
 * Exception raised for a target-fragment request, passing the fragment and a message that names it
 * to FragmentException.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class TargetFragmentException extends FragmentException {

    public TargetFragmentException(Fragment fragment) {
        super(
                fragment,
                "Attempting to get target fragment from fragment " + fragment);
    }
}
