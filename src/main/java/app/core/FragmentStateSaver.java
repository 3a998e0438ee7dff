/*
 * Supplies fragment state for saving by asking the fragment host for its saved state. A non-null
 * result is stored under the key "android:support:fragments". When the host returns null, an empty
 * Bundle is returned, so callers always get a non-null Bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcelable;

public final class FragmentStateSaver implements StateRegistry.StateProvider {

    public final FragmentHost2 fragmentManager;

    @Override
    public final Bundle saveState() {
        Bundle bundle     = new Bundle();
        Parcelable savedState = fragmentManager.saveAllState();
        if (savedState != null) {
            bundle.putParcelable("android:support:fragments", savedState);
        }
        return bundle;
    }

    public FragmentStateSaver(FragmentHost2 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
