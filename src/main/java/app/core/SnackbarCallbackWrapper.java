/*
 * Implements the bar's callback interface and keeps, in a final field, the bar it was built with.
 */
package app.core;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarCallbackWrapper implements BaseTransientBottomBar.lll {

    public final BaseTransientBottomBar bar;

    public SnackbarCallbackWrapper(BaseTransientBottomBar snack) {
        bar = snack;
    }


}
