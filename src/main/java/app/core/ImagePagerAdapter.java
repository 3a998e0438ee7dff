/*
 * Builds one full-size ImageView page for each entry of the images list, loading the entry's label
 * with Glide. A tap on a page posts an EmptyMarker6 on the default EventBus rather than calling
 * the activity. The list is kept by reference and getCount reads its current size, so if the
 * caller changes it the pager must be told.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ns.phone.boost.cleaner.simimage.DetailSimilarImageActivity;

import java.util.List;

import de.greenrobot.event.EventBus;

/** Pages of the image viewer: each image file full size; a tap shows or hides the viewer's bars. */
public class ImagePagerAdapter extends PagerAdapter {
    public final DetailSimilarImageActivity activity;
    public final List<Setting2> images;

    public ImagePagerAdapter(DetailSimilarImageActivity activity, List<Setting2> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is the ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // label is what Glide loads for the page; the request is tied to the activity.
        Glide.with(activity).load(images.get(position).label).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EmptyMarker6());
            }
        });
        // The view is added before it is returned as its own key; destroyItem removes it by that
        // same key.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
