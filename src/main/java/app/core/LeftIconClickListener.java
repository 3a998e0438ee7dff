package app.core;

import android.content.DialogInterface;
import android.view.View;

import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

// The icon R.xml.a2 of the result page opens the feedback dialog, as on the cache result page.
public class LeftIconClickListener implements View.OnClickListener {
    public final BoostResultActivity activity;

    public LeftIconClickListener(BoostResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FeedbackDialog dialog = new FeedbackDialog(activity);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                activity.settingsButton.setVisibility(View.GONE);
                activity.homeButton.setVisibility(View.VISIBLE);
            }
        });
        dialog.show();
    }
}
