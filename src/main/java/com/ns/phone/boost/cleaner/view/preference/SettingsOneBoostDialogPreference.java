/*
 * Preference that, when tapped, adds a home-screen shortcut to CleanShortcutActivity and reports
 * the outcome with a toast. It first asks DisplayUtils whether a shortcut with the label dl and
 * the built intent already exists, and adds one only if none does. If that lookup throws
 * ConfigException3, it tries to add the shortcut anyway and shows the same a5n toast as a fresh
 * add. The dismiss callback does nothing.
 */
package com.ns.phone.boost.cleaner.view.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.preference.Preference;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CleanShortcutActivity;

import app.core.AppHelper;
import app.core.DisplayUtils;
import app.core.ConfigException3;

public class SettingsOneBoostDialogPreference extends Preference implements
        DialogInterface.OnDismissListener {

    public final Context context;

    public SettingsOneBoostDialogPreference(Context context) {
        super(context);
        this.context = context;
    }

    public SettingsOneBoostDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

    @Override
    public void onClick() {
        try {
            Intent intent = DisplayUtils.createComponentIntent(context,
                    CleanShortcutActivity.class.getName());
            // The existence check uses label dl, the same label passed to the install broadcast in
            // addShortcut.
            if (!DisplayUtils.queryShortcutExists(context, context.getResources().getString(R.string.dl), intent)) {
                addShortcut();
                AppHelper.showToast(context.getApplicationContext(),
                        context.getResources().getString(R.string.a5n), Toast.LENGTH_SHORT);
            } else {
                // An existing shortcut leaves everything unchanged and only shows the a5o toast.
                AppHelper.showToast(context.getApplicationContext(),
                        context.getResources().getString(R.string.a5o), Toast.LENGTH_SHORT);
            }
        } catch (ConfigException3 configException3) {
            try {
                // Any error from this fallback add is swallowed, so the toast below is shown even
                // when adding failed.
                addShortcut();
            } catch (Exception e) {
            }

            AppHelper.showToast(context.getApplicationContext(),
                    context.getResources().getString(R.string.a5n), Toast.LENGTH_SHORT);
        }
    }

    public final void addShortcut() {
        //添加快捷方式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later use DisplayUtils.requestCleanShortcut; older versions send an
            // install broadcast with the activity name, the boost icon and the label dl.
            DisplayUtils.requestCleanShortcut(context);
        } else {
            DisplayUtils.sendShortcutInstallBroadcast(context, CleanShortcutActivity.class.getName(), R.drawable.ic_boost_shortcut, context.getResources().getString(R.string.dl));
        }
    }
}
