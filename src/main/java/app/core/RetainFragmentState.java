package app.core;

import androidx.fragment.app.Fragment;

public final class RetainFragmentState extends RetainFragmentBase {

  public RetainFragmentState(Fragment fragment) {
    super(fragment, Checks.messageFor("Attempting to get retain instance for fragment ", fragment));
  }
}
