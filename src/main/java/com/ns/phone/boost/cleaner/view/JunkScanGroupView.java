/*
 * A scan summary panel. It inflates R.layout.fz into itself and fills four icons from XML
 * drawables through TextDrawable.inflate. On API level 26 and above it hides R.id.a09. Each
 * addScanResult adds an item's size to totalSize and shows the formatted running total.
 * showScanDone then swaps the R.id.ge view out for R.id.u5.
 */
package com.ns.phone.boost.cleaner.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import app.core.AppItem2;
import app.core.DeviceUtils;
import app.core.TextDrawable;

public class JunkScanGroupView extends LinearLayout {
    public final Context context;
    public long cacheSize = 0;
    public long totalSize = 0;
    public long residualSize = 0;
    public long apkSize = 0;

    public JunkScanGroupView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first because every findViewById below looks up views from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.fz, this);
        this.context = context;

        ((ImageView) findViewById(R.id.oi)).setImageDrawable(TextDrawable.inflate(context, R.xml.u));
        ((ImageView) findViewById(R.id.oe)).setImageDrawable(TextDrawable.inflate(context, R.xml.j));
        if (Build.VERSION.SDK_INT >= 26)
            findViewById(R.id.a09).setVisibility(GONE);
        ((ImageView) findViewById(R.id.of)).setImageDrawable(TextDrawable.inflate(context, R.xml.x));
        ((ImageView) findViewById(R.id.ob)).setImageDrawable(TextDrawable.inflate(context, R.xml.m));
    }

    public void addScanResult(AppItem2 appItem) {
        // A running sum: each call adds, so passing the same item twice counts it twice.
        totalSize += appItem.size;
        // The total text is the R.id.ur view nested inside R.id.gc.
        TextView totalSizeView = (TextView) findViewById(R.id.gc).findViewById(R.id.ur);
        totalSizeView.setText(DeviceUtils.formatMemory(totalSize));
    }

    public void showScanDone() {
        findViewById(R.id.ge).setVisibility(GONE);
        findViewById(R.id.u5).setVisibility(VISIBLE);
    }
}
