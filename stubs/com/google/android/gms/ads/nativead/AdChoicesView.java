// Stand-in for com.google.android.gms.ads.nativead.AdChoicesView of the Google Mobile Ads SDK 20.x
// (absent from the served 19.0.1): the AdChoices badge of a native ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
