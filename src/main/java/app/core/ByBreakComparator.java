package app.core;

import com.ns.phone.boost.cleaner.app.activity.PicSimilarActivity;

import java.util.Comparator;

/** Orders photos by the time they were taken, newest first, so bursts of shots lie next to each other. */
public class ByBreakComparator implements Comparator<PicItem> {
    public ByBreakComparator(PicSimilarActivity activity) {
    }

    @Override
    public int compare(PicItem first, PicItem second) {
        return Long.compare(second.time, first.time);
    }
}
