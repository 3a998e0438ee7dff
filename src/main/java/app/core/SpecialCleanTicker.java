package app.core;

import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanActivity;

public class SpecialCleanTicker implements Runnable {
   public final SpecialCleanActivity activity;

   @Override
   public void run() {
      this.activity.startTime = System.currentTimeMillis();
      this.activity.handler.sendEmptyMessage(3);
      if (this.activity.scanFinished) {
         this.activity.handler.sendEmptyMessageDelayed(1, 3700L);
      }

   }

   public SpecialCleanTicker(SpecialCleanActivity activity) {
      this.activity = activity;
   }
}
