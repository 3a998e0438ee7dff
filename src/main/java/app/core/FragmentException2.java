package app.core;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * A class that presents the exception related to a fragment
 *
 */
public abstract class FragmentException2 extends RuntimeException {
    public final Fragment fragment;

    /**
     * Initialize the instance with the fragment and detail message
     *
     */
    public FragmentException2(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
