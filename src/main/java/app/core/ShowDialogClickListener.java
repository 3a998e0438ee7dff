/*
 * Click handler that opens a feedback dialog over the cache-result screen and swaps the screen's
 * arrows once the dialog appears.
 */
package app.core;

import android.content.DialogInterface;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.CacheResultActivity;

public class ShowDialogClickListener implements View.OnClickListener {

    public final CacheResultActivity activity;

    public ShowDialogClickListener(CacheResultActivity cacheResultActivity) {
        this.activity = cacheResultActivity;
    }

    @Override
    public void onClick(View view) {
        FeedbackDialog dialog = new FeedbackDialog(this.activity);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // 8 is GONE and 0 is VISIBLE. The swap is tied to the dialog actually showing, not
                // to the click.
                ShowDialogClickListener.this.activity.rightArrow.setVisibility(8);
                ShowDialogClickListener.this.activity.leftArrow.setVisibility(0);
            }
        });
        dialog.show();
    }
}
