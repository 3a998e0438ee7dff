/*
 * Exception whose message names the reused fragment and its previous ID.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class FragmentReuseException extends FragmentException2 {
    public FragmentReuseException(Fragment fragment, String previousFragmentId) {
        super(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId);
    }
}
