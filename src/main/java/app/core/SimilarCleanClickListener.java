package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SimilarCleanClickListener implements View.OnClickListener {

    public final PicSimilarActivity activity;

    public SimilarCleanClickListener(PicSimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PicSimilarActivity activity = this.activity;
        ArrayList<PicItem> arrayList = new ArrayList();
        Iterator it = activity.groups.iterator();
        while (it.hasNext()) {
            for (PicItem next : ((ImageGroup) it.next()).items) {
                if (next.selected) {
                    arrayList.add(next);
                }
            }
        }
        activity.items = arrayList;
        List<PicItem> list = this.activity.items;
        if (list == null || list.size() == 0) {
            AppHelper.showToast(this.activity.getApplicationContext(), this.activity.getString(R.string.a1y), 0);
            return;
        }
        activity = this.activity;
        ScanResultDialog scanResultDialog = new ScanResultDialog(activity, activity.items);
        scanResultDialog.listener = new PicSimilarCallback(activity);
        if (!activity.isFinishing()) {
            scanResultDialog.show();
        }
    }
}
