/*
 * Click handler on the QN list screen. It reads a preference flag that defaults to true; when the
 * flag is set, it shows a ConfirmDialog2 whose confirm action is a QNListListener, and otherwise
 * it calls playExitAnimation directly.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

import java.util.Objects;

public final class QNClickListener implements View.OnClickListener {
    public final QNListActivity activity;

    public QNClickListener(QNListActivity qNListActivity) {
        this.activity = qNListActivity;
    }

    @Override
    public final void onClick(View view) {
        QNListActivity qNListActivity = this.activity;
        Objects.requireNonNull(qNListActivity);
        // While no value is stored the default true applies, so the confirm dialog keeps appearing
        // until the flag is stored as false.
        if (CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), true)) {
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(qNListActivity);
            confirmDialog2.confirmListener = new QNListListener(qNListActivity);
            confirmDialog2.show();
        } else {
            qNListActivity.playExitAnimation();
        }
    }
}
