/*
 * Turns a clicked position into a notification record taken from the adapter's current list. It
 * forwards the record to the adapter's click callback when both are non-null. It returns
 * UnitValue.INSTANCE whether or not the callback ran.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

public class QNItemCallback implements Transformer2 {
    public final QNListActivity activity;

    public QNItemCallback(QNListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object position) {
        NotificationAdapter adapter = activity.adapter;
        // position must be an Integer; the cast unboxes it to index the list.
        NotificationRecord realItem = (NotificationRecord) adapter.result.current.get((int)position);

        if (realItem != null) {
            Transformer2<NotificationRecord, UnitValue> clickCallback = adapter.clickCallback;
            if (clickCallback != null) {
                // The callback's result is not used.
                UnitValue z = (UnitValue) clickCallback.apply(realItem);
            }
        }

        return UnitValue.INSTANCE;
    }
}
