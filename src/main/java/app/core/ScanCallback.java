/*
 * For each NotificationRecord passed in, posts message 112 carrying the record to
 * NotificationCache's handler. It then adds one to the activity's cleanedCount and returns
 * UnitValue.INSTANCE.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

import java.util.Objects;

public final class ScanCallback implements Transformer2 {
   public final QNListActivity activity;

   @Override
   public final Object apply(Object data) {
      QNListActivity activity = this.activity;
      NotificationRecord record = (NotificationRecord)data;
      // A null activity fails here, before any message is posted or counted.
      Objects.requireNonNull(activity);
      NotificationCache.getInstance().handler.obtainMessage(112, record).sendToTarget();
      activity.cleanedCount++;
      return UnitValue.INSTANCE;
   }

   public ScanCallback(QNListActivity activity) {
      this.activity = activity;
   }
}
