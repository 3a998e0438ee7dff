/*
 * Stamps the activity's loadTime and sends message 3 to its handler. Once finished is set, it also
 * schedules message 1 to arrive 3700 ms later.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanActivity;

public class SpecialCleanTicker implements Runnable {
   public final SpecialCleanActivity activity;

   @Override
   public void run() {
      this.activity.loadTime = System.currentTimeMillis();
      this.activity.mHandler.sendEmptyMessage(3);
      if (this.activity.finished) {
         this.activity.mHandler.sendEmptyMessageDelayed(1, 3700L);
      }

   }

   public SpecialCleanTicker(SpecialCleanActivity activity) {
      this.activity = activity;
   }
}
