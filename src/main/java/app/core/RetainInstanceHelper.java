package app.core;

import androidx.fragment.app.Fragment;

public final class RetainInstanceHelper extends RetainFragmentBase {
    public RetainInstanceHelper(Fragment fragment) {
        super(fragment,  Checks.buildMessage("Attempting to set retain instance for fragment ", fragment));
    }
}
