/*
 * Passes the fragment on to RetainFragmentBase together with a message made from fixed text and
 * the fragment's string form. Kotlin's stringPlus writes "null" if the fragment is null.
 */
package app.core;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class RetainInstanceHelper extends RetainFragmentBase {
    public RetainInstanceHelper(Fragment fragment) {
        super(fragment,  Intrinsics.stringPlus("Attempting to set retain instance for fragment ", fragment));
    }
}
