/*
 * Pairs ConfirmDialog2.ConfirmListener with a QNListActivity reference, declaring no methods of
 * its own.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

public class QNListListener implements ConfirmDialog2.ConfirmListener {
    public final QNListActivity activity;

    public QNListListener(QNListActivity activity) {
        this.activity = activity;
    }

}
