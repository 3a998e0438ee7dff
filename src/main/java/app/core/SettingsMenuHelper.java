package app.core;

import android.view.View;
import android.view.ViewStub;

/** Inflates the optional part of a screen held in a ViewStub, once. */
public class SettingsMenuHelper {

    public interface Callback {
    }

    public final Callback callback;
    public View inflated;

    public SettingsMenuHelper(Callback callback) {
        this.callback = callback;
    }

    public View inflateStub(ViewStub stub) {
        if (inflated == null && stub != null && stub.getLayoutResource() != 0) {
            inflated = stub.inflate();
        }
        return inflated;
    }
}
