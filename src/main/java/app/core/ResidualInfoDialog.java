/*
 * Alert dialog titled with the description that shows the package, path and size on three lines.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

// Shows where one residual file lies and how large it is.
public class ResidualInfoDialog extends AlertDialog {
    public ResidualInfoDialog(Context context, String description, String packageName, String path, String size) {
        super(context);
        setTitle(description);
        setMessage(packageName + "\n" + path + "\n" + size);
        // A null listener still dismisses the dialog on OK, because AlertDialog closes on any
        // button tap by default.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
