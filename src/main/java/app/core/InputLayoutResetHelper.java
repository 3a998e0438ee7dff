/*
 * Resets a wrapped TextInputLayout by passing null to its static_, public_ and native_ methods.
 */
package app.core;

import com.google.android.material.textfield.TextInputLayout;

public class InputLayoutResetHelper extends InputLayoutHelper {

    public InputLayoutResetHelper(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void resetState() {
        layout.static_(null);
        layout.public_(null);
        layout.native_(null);
    }
}
