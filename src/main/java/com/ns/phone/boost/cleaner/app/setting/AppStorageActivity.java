/*
 * Shows a confirmation dialog as the activity's only UI and, on OK, tries to delete the internal
 * cache directory, the primary external cache directory and each external cache directory the
 * platform reports. Each delete sits in its own try so a failure at one location does not stop the
 * later ones, and an outer try absorbs anything else. However the dialog closes (OK, Cancel or
 * touching outside), its dismiss listener finishes the activity, so the activity never stays open
 * without the dialog.
 */
package com.ns.phone.boost.cleaner.app.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.ns.booster.full.cleaner.R;

import app.core.BaseActivity;

import java.io.File;
import java.util.Objects;

public class AppStorageActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set, so the dialog is the whole visible content of this activity.
        AlertDialog.Builder clearBuilder = new AlertDialog.Builder(this);
        clearBuilder.setTitle(R.string.gf);
        clearBuilder.setMessage(R.string.gg);
        clearBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Objects.requireNonNull(AppStorageActivity.this);

                // First, try to delete standard internal cache directory
                try {
                    File cacheDir = AppStorageActivity.this.getCacheDir();
                    // The null and exists checks skip a missing directory instead of calling
                    // delete on it.
                    if (cacheDir != null && cacheDir.exists()) {
                        try {
                            cacheDir.delete();
                        } catch (Exception e) {
                            // Cannot delete this! Ok
                        }
                    }

                    // Then, delete primary external/shared storage cache
                    File externalCacheDir = AppStorageActivity.this.getExternalCacheDir();
                    // getExternalCacheDir returns null when shared storage is not available, and
                    // that case is skipped here.
                    if (externalCacheDir != null && externalCacheDir.exists()) {
                        try {
                            externalCacheDir.delete();
                        } catch (Exception e) {
                            // Cannot delete this! Ok
                        }
                    }

                    // Finally, check if there are multiple external storage devices/volumes
                    File[] externalCacheDirs = AppStorageActivity.this.getExternalCacheDirs();
                    // An entry can be null for a volume that is not available. The per-entry catch
                    // absorbs the resulting exception, and the loop goes on to the next volume.
                    if (externalCacheDirs != null && externalCacheDirs.length > 0) {
                        for (File f : externalCacheDirs) {
                            try {
                                f.delete();
                            } catch (Exception e) {
                                // Cannot delete this! Ok
                            }
                        }
                    }
                } catch (Exception e) {
                    // Cannot delete this! Ok
                }
            }
        });
        // Cancel has no listener of its own. It only dismisses the dialog, which reaches the
        // dismiss listener below.
        Dialog clearDialog = clearBuilder.setNegativeButton(android.R.string.cancel, null).create();
        clearDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This also covers the OK path, because the dialog dismisses itself after the
                // positive click has run.
                AppStorageActivity.this.finish();
            }
        });
        clearDialog.show();
    }
}
