package app.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** The base of the app's dialogs: a dialog in one of the app's dialog themes. */
public class BaseDialog extends AppCompatDialog {
    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
