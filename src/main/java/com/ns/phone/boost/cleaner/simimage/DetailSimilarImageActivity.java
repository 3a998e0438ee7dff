/*
 * Shows a swipeable pager over a Setting2 list passed in the intent and tracks how many items are
 * enabled. onCreate reads the items, start position, group id, source tag, mode flag and a
 * language code, and applies a locale before the views are bound. Page changes, button clicks and
 * checkbox changes go to listener objects built with this activity. While registered with
 * EventBus, an EmptyMarker6 event toggles the toolbar, plus the bottom panel in single mode.
 */
package com.ns.phone.boost.cleaner.simimage;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.view.ViewPagerFixed;

import app.core.Analytics;
import app.core.BaseActivity;
import app.core.EmptyMarker6;
import de.greenrobot.event.EventBus;
import app.core.FileUtils;
import app.core.ImageClickListener;
import app.core.ImagePagerAdapter;
import app.core.Setting2;
import app.core.SimilarImageCheckListener;
import app.core.SimilarImagePageListener;
import app.core.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailSimilarImageActivity extends BaseActivity {
    public ViewPagerFixed viewPager;


    public RelativeLayout bottomPanel;

    public TextView pageCounter;

    public CheckBox selectCheckBox;

    public TextView infoText;

    public RelativeLayout toolbar;

    public ImageView actionButton;

    /**
     * Defaults to true when the extra is absent. When it is false, the page counter and bottom
     * panel are hidden and the info text is shown instead.
     */
    public boolean singleMode;

    public ImagePagerAdapter pagerAdapter;

    public List<Setting2> images;

    public String groupId;
    public String sourceTag;

    /**
     * Counts items whose enabled flag is set; for example, 5 items with 2 enabled put "2" into
     * string y5. A null or empty list gives 0.
     */
    public final void updateSelectedCount() {
        List<Setting2> list = this.images;
        int count = 0;
        if (list != null && list.size() > 0) {
            for (Setting2 _photo : this.images) {
                if (_photo.enabled) {
                    count++;
                }
            }
        }
        this.selectCheckBox.setText(getString(R.string.y5, String.valueOf(count)));
    }

    /**
     * Changes the activity's Resources configuration so that later getString and layout lookups
     * use this locale.
     */
    public void setLocale(Locale myLocale) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ak);

        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        CleanApp.prepare();

        this.sourceTag = getIntent().getStringExtra(StringDecoder.decode(""));
        this.singleMode = getIntent().getBooleanExtra(StringDecoder.decode(""), true);

        int pos = 0;
        Intent intent = getIntent();
        String lang = "";
        if (intent != null) {
            this.images = (List<Setting2>) intent.getSerializableExtra(StringDecoder.decode(""));
            if (this.images == null) {
                this.images = new ArrayList<>();
            }
            pos = intent.getIntExtra(StringDecoder.decode(""), 0);
            this.groupId = intent.getStringExtra(StringDecoder.decode(""));
            lang = intent.getStringExtra(StringDecoder.decode(""));
            // A missing extra means English and one decoded code means the device default; two
            // other codes map to fixed language and country pairs, and any other value leaves the
            // configuration unchanged.
            if(lang==null){
                setLocale(Locale.ENGLISH);
            }else{
                if(lang.equals(StringDecoder.decode(""))){
                    setLocale(Locale.getDefault());
                }else{
                    if(lang.equals(StringDecoder.decode(""))){
                        setLocale(new Locale(StringDecoder.decode(""), StringDecoder.decode("")));
                    }else if(lang.equals(StringDecoder.decode(""))){
                        setLocale(new Locale(StringDecoder.decode(""), StringDecoder.decode("")));
                    }
                }


            }

        }
        this.viewPager = findViewById(R.id.aj1);
        this.toolbar = findViewById(R.id.a7t);
        this.bottomPanel = findViewById(R.id.es);
        this.selectCheckBox = findViewById(R.id.gz);
        this.infoText = findViewById(R.id.a_2);
        this.pageCounter = findViewById(R.id.a5f);
        this.actionButton = findViewById(R.id.td);

        this.pagerAdapter = new ImagePagerAdapter(this, this.images);
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setCurrentItem(pos);
        // The checkbox starts from the enabled flag of the item at the start position.
        if (this.images.get(pos).enabled) {
            this.selectCheckBox.setChecked(true);
        }
        // Shows a one-based index: position 0 of 7 items reads as 1, a decoded separator, then 7.
        this.pageCounter.setText((this.viewPager.currentItem + 1) + StringDecoder.decode("") +
                this.images.size());
        updateSelectedCount();
        if (!this.singleMode) {
            // 8 is View.GONE and 0 is View.VISIBLE. The info text shows the formatted label of the
            // first item.
            this.pageCounter.setVisibility(8);
            if (this.images != null && this.images.size() > 0) {
                this.infoText.setVisibility(0);
                this.infoText.setText(FileUtils.formatPathSize(this.images.get(0).label));
            }
            this.bottomPanel.setVisibility(8);
        }
        this.viewPager.pageChangeListener = new SimilarImagePageListener(this);
        this.actionButton.setOnClickListener(new ImageClickListener(this));
        this.selectCheckBox.setOnCheckedChangeListener(new SimilarImageCheckListener(this));

        Analytics.logEvent(StringDecoder.decode(""));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Under greenrobot EventBus naming, this handler is delivered on the main thread.
     */
    public void onEventMainThread(EmptyMarker6 event) {
        if (this.singleMode) {
            // In single mode, the toolbar's visibility decides the state of both bars, so they
            // always show or hide together.
            if (this.toolbar.getVisibility() == 8) {
                this.toolbar.setVisibility(0);
                this.bottomPanel.setVisibility(0);
                return;
            }
            this.toolbar.setVisibility(8);
            this.bottomPanel.setVisibility(8);
        } else if (this.toolbar.getVisibility() == 8) {
            this.toolbar.setVisibility(0);
        } else {
            this.toolbar.setVisibility(8);
        }
    }
}
