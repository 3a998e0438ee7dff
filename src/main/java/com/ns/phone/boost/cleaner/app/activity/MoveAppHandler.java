package com.ns.phone.boost.cleaner.app.activity;

import app.core.MovedAppDialog;

/**
 * MovedAppActivity's listener for MovedAppDialog: the dialog records the app on the activity before it
 * opens the app's system details, where the user moves it.
 */
public class MoveAppHandler implements MovedAppDialog.Listener {
    public final MovedAppActivity activity;

    public MoveAppHandler(MovedAppActivity activity) {
        this.activity = activity;
    }
}
