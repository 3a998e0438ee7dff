/*
 * Confirm listener that only keeps the PicSimilarActivity passed to it and adds no methods of its
 * own.
 */
package app.core;

import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;

public class PicSimilarCallback implements ScanResultDialog.OnConfirmListener {
    public final PicSimilarActivity activity;

    public PicSimilarCallback(PicSimilarActivity activity) {
        this.activity = activity;
    }

}
