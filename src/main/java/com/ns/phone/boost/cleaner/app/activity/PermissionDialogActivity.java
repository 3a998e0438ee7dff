/*
 * Shows one dialog chosen from two integer extras of the launching intent, and finishes itself
 * once that dialog is dismissed. onCreate builds the dialog and ties its dismissal to finish().
 * onDestroy unhooks the dialog and closes it, and finish() turns off the exit animation.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.core.AnimatedDialog;
import app.core.ResultDialog;
import app.core.StringDecoder;

public class PermissionDialogActivity extends AppCompatActivity {

    public Dialog dialog;

    @Override
    public void finish() {
        super.finish();
        // Zero for both resources turns off the enter and exit animation of this transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        int explod = getIntent().getIntExtra(StringDecoder.decode(""), -1);
        // An extra that is missing (defaulting to -1) or negative ends the activity before any
        // dialog is built.
        if (type < 0 || explod < 0) {
            finish();
            return;
        }
        // Types 1 and 3 both use ResultDialog and type 2 uses AnimatedDialog; a type of 4 or more
        // leaves dialog null, so nothing is shown and nothing here calls finish().
        if (1 == type) {
            dialog = new ResultDialog(this, type, explod);
        } else if (2 == type) {
            dialog = new AnimatedDialog(this, type, explod);
        } else if (3 == type) {
            dialog = new ResultDialog(this, type, explod);
        }
        if (null != dialog) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!isDestroyed()) {
                        PermissionDialogActivity.this.finish();
                    }
                }
            });
            try {
                dialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != dialog) {
            // The listener is cleared first so the dismiss below does not call finish() on an
            // activity that is already being destroyed.
            dialog.setOnDismissListener(null);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
