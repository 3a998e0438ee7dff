package app.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ns.booster.full.cleaner.R;

/**
 * Guide that asks for usage access (needed to tell which apps drain the battery) and opens the
 * system screen for it; {@link #handled} tells the caller whether the user went there.
 */
public class GuideDialog extends AlertDialog {

    public static boolean handled;

    public final int type;
    public final Activity host;

    public GuideDialog(Activity context, int type, boolean cancelable, Activity host) {
        super(context);
        this.type = type;
        this.host = host;
        handled = false;
        setCancelable(true);
        setCanceledOnTouchOutside(cancelable);
        setMessage(context.getString(R.string.guide_usage_access));
        setButton(BUTTON_POSITIVE, context.getString(R.string.guide_allow), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handled = true;
                try {
                    GuideDialog.this.host.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                } catch (Exception ignored) {
                }
            }
        });
    }
}
