/*
 * Finishes the DetailSimilarImageActivity it was given whenever the clicked view is tapped, which
 * closes the detail screen.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.simimage.DetailSimilarImageActivity;

/** The back control of the image viewer's bar. */
public class ImageClickListener implements View.OnClickListener {
    public final DetailSimilarImageActivity activity;

    public ImageClickListener(DetailSimilarImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
