// Stand-in for com.google.android.gms.ads.nativead.MediaView of the Google Mobile Ads SDK 20.x
// (absent from the served 19.0.1): the view that shows a native ad's main image or video.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.imageScaleType = scaleType;
    }
}
