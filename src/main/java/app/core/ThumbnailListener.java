package app.core;

import android.content.Context;

import com.ns.booster.full.cleaner.R;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener for a recycle bin thumbnail: a file that can't be decoded shows the adapter's
 * placeholder instead of an empty cell.
 */
public class ThumbnailListener implements RequestListener<String, GlideDrawable> {
    public final Context context;
    public final int count;

    public ThumbnailListener(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        target.onLoadFailed(e, context.getResources().getDrawable(R.drawable.op));
        return true;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }
}
