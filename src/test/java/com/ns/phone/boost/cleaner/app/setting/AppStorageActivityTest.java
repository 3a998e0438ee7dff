/*
 * Opens the activity that the manifest names for the system's manage-space action and confirms its
 * dialog. It then expects the app's cache directory to be deleted and the activity to be
 * finishing.
 */
package com.ns.phone.boost.cleaner.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStorageActivityTest {

    @Test
    public void confirmingTheManageSpaceDialogDeletesTheCacheAndCloses() {
        // The system's "Manage space" button starts the activity the manifest names.
        Context app = ApplicationProvider.getApplicationContext();
        String manageSpace = app.getApplicationInfo().manageSpaceActivityName;
        assertEquals(AppStorageActivity.class.getName(), manageSpace);
        Intent intent = new Intent().setClassName(app, manageSpace);
        // setup() takes the activity through create, start and resume, and by then the test
        // expects it to have shown its dialog.
        AppStorageActivity activity = Robolectric.buildActivity(AppStorageActivity.class, intent).setup().get();
        File cacheDir = activity.getCacheDir();
        assertTrue(cacheDir.exists());

        // This is the latest dialog shown anywhere in the test process, taken here to be the
        // activity's confirmation dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper; without it, the deletion and the
        // finish may not have happened yet when the asserts run.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(cacheDir.exists());
        assertTrue(activity.isFinishing());
    }
}
