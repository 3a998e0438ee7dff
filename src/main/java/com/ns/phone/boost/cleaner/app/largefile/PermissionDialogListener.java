/*
 * Handles the two buttons of the permission-denied dialog. Action 0 opens app settings with
 * request code 102, which onActivityResult rechecks; action 1 finishes the activity. Both then
 * dismiss the dialog.
 */
package com.ns.phone.boost.cleaner.app.largefile;

import android.content.DialogInterface;

import app.core.DeviceUtils;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int action;

    public PermissionDialogListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                DeviceUtils.openAppSettings((FileCategoryPagerActivity) target, 102);
                dialog.dismiss();
                break;
            case 1:
                ((FileCategoryPagerActivity) target).finish();
                dialog.dismiss();
                break;
            // Any other action code throws.
            default:
                throw null;
        }
    }
}
