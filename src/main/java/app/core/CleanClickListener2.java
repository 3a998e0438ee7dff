/*
 * Handles the clean button on the residual-files screen: it gathers the paths and sizes of the
 * checked items and deletes those files on a background task. It then opens the result screen with
 * the total size freed and the activity's description, and finishes the activity. When nothing is
 * checked, it shows a toast instead.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.ResidualCleanActivity;
import com.ns.phone.boost.cleaner.app.resultpage.BoostResultActivity;

import java.util.ArrayList;

public class CleanClickListener2 implements View.OnClickListener {
    public final ResidualCleanActivity activity;

    public CleanClickListener2(ResidualCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> a_list = new ArrayList<>();
        long total_cleaned_bytes = 0L;

        // Only items in shownItems are considered; for example, checked items of 1000 and 2500
        // bytes give a total of 3500.
        for (ResidualCleanActivity.ResidualItem residualItem : this.activity.shownItems) {
            if (residualItem.checked) {
                a_list.add(residualItem.path);
                total_cleaned_bytes += residualItem.size;
            }
        }
        if (a_list.size() != 0) {
            // Copying into an array gives the background task a fixed list that later changes to
            // the item list cannot affect.
            String[] strings = new String[a_list.size()];
            a_list.toArray(strings);
            TaskRunner.execute(new Runnable() {
                @Override
                public void run() {
                    MessagingUtils.deleteFiles(strings);
                }
            });
            Intent newIntent = new Intent(this.activity, BoostResultActivity.class);
            newIntent.putExtra(ViewLogUtils.putExtraAndDecode("", newIntent, 10, ""), StringDecoder.decode(""));
            newIntent.putExtra(StringDecoder.decode(""), total_cleaned_bytes);
            newIntent.putExtra(StringDecoder.decode(""), this.activity.description);
            // FLAG_ACTIVITY_CLEAR_TOP
            newIntent.setFlags(67108864);
            this.activity.startActivity(newIntent);
            // The residual screen closes right after the result screen starts, while deletion may
            // still be running.
            this.activity.finish();
        } else {
            AppHelper.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.a1y), 0);
        }
    }
}
