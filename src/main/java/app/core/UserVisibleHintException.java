/*
 * Fragment exception whose message gives the user visible hint being set and the fragment's string
 * form.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class UserVisibleHintException extends FragmentException2
{
    public UserVisibleHintException(Fragment fragment, boolean userVisibleHint)
    {
        super(fragment, "Attempting to set user visible hint to " + userVisibleHint + " for fragment " + fragment);
    }
}
