/*
 * Forwards any dialog button press to confirm() on host.outer, ignoring both the dialog and which
 * button was pressed.
 */
package app.core;

import android.content.DialogInterface;

public final class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {
    public final DialogHostHolder host;

    public DialogConfirmListener(DialogHostHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        host.outer.confirm();
    }
}
