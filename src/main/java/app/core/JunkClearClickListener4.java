/*
 * Click handler that logs an event, starts junk cleaning and scanning off the UI thread, then
 * replaces the progress dialog with the detail dialog.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class JunkClearClickListener4 implements View.OnClickListener{
    public final JunkClearActivity activity;

    public JunkClearClickListener4(JunkClearActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Analytics.log(StringDecoder.decode(""));
        // The outer thread starts the clean and scan tasks on two further threads, so they run
        // concurrently with no order between them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JunkClearActivity activity1 = activity;
                new Thread(new JunkCleanTask(activity1)).start();
                new Thread(new JunkScanTask(activity1)).start();
            }
        }).start();
        // Runs right away, without waiting for either task; any exception from showing the detail
        // dialog is printed and swallowed.
        activity.progressDialog.dismiss();

        if (!activity.isFinishing()) {
            try {
                activity.currentDetailDialog.show();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
