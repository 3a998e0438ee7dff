/*
 * Passes the fragment, plus a message naming it built with Kotlin's stringPlus, to
 * RetainFragmentBase.
 */
package app.core;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class RetainFragmentState extends RetainFragmentBase {

  public RetainFragmentState(Fragment fragment) {
    super(fragment, Intrinsics.stringPlus("Attempting to get retain instance for fragment ", fragment));
  }
}
