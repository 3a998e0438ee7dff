/*
 * Keeps the detail screen's page counter and selection checkbox in step with the ViewPager. When a
 * page is selected, it rewrites the counter and sets the checkbox from that image's enabled flag;
 * scroll callbacks do nothing.
 */
package app.core;

import androidx.viewpager.widget.ViewPager;

import com.ns.phone.boost.cleaner.simimage.DetailSimilarImageActivity;

public class SimilarImagePageListener implements ViewPager.OnPageChangeListener {

    public final DetailSimilarImageActivity activity;

    public SimilarImagePageListener(DetailSimilarImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The counter is one-based. For example, current item 0 with 12 images reads 1, then a
        // decoded string, then 12.
        activity.pageCounter.setText(String.valueOf((activity.viewPager.currentItem + 1)) + StringDecoder.decode("RktK") + activity.images.size());
        activity.selectCheckBox.setChecked(activity.images.get(position).enabled);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
