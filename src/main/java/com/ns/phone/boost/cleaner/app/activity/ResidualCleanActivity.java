/*
 * Shows the leftover files for one package and animates a cleanup of them. onCreate reads the
 * total size, path list, package name and description from the launching intent. It builds one
 * checked ResidualItem per path with its measured size, and binds ResidualCleanAdapter to
 * shownItems for the list. A starter runnable is posted on the progress bar and the clean button
 * gets its own listener; the callback handler's message 0 then swaps the controls for the app icon
 * and runs the progress animation. Leaving with back returns to MainActivity and may show an
 * interstitial.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.adext.ads.NSInterstitialAd;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.view.CircleProgressBar;

import app.core.BackPressClickListener;
import app.core.BaseActivity;
import app.core.DisplayUtils;
import app.core.CleanClickListener2;
import app.core.DeviceUtils;
import app.core.FileUtils;
import app.core.ResidualCleanAnimatorListener;
import app.core.ResidualCleanStarter;
import app.core.ResidualItemClickListener;
import app.core.StringDecoder;
import app.core.TextDrawable;
import app.core.ViewLogUtils;

import java.util.ArrayList;

public class ResidualCleanActivity extends BaseActivity {

    /**
     * Byte total passed in by the caller; it is only displayed as number and unit in the header
     * and is not recomputed from the items.
     */
    public long totalSize;
    /**
     * Paths from the intent; each becomes one ResidualItem in allItems, in the same order.
     */
    public String[] paths;
    public String packageName;
    public String description;
    public ListView listView;
    public ResidualCleanAdapter adapter;
    public TextView cleanButton;
    public CircleProgressBar progressBar;
    public ImageView iconView;
    public ViewGroup container;
    public TextView countLabel;
    /**
     * One item per path, all checked when created in onCreate.
     */
    public ArrayList<ResidualItem> allItems;
    /**
     * Backing list handed to the adapter and counted in countLabel; the adapter keeps this same
     * reference, so changes to it appear after notifyDataSetChanged.
     */
    public ArrayList<ResidualItem> shownItems;

    // Message 0 hides the controls and runs the progress animation
    public Handler callback = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Skips the work if onCreate has not yet found the progress bar.
                    if (ResidualCleanActivity.this.progressBar != null) {
                        ResidualCleanActivity.this.cleanButton.setVisibility(View.GONE);
                        ResidualCleanActivity.this.container.setVisibility(View.GONE);
                        ResidualCleanActivity.this.iconView.setVisibility(View.VISIBLE);
                        // Animates an int property of the bar from 0 to 100 over 800 ms with
                        // ease-in-out; the listener is handed this activity so it can react to the
                        // animation's events.
                        ObjectAnimator anim = ObjectAnimator.ofInt(ResidualCleanActivity.this.progressBar, StringDecoder.decode(""), new int[]{0, 100});
                        anim.setDuration(800);
                        anim.setInterpolator(new AccelerateDecelerateInterpolator());
                        anim.start();
                        anim.setRepeatCount(2);
                        anim.addListener(new ResidualCleanAnimatorListener(ResidualCleanActivity.this));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * super performs the normal back step first. MainActivity is then started with NEW_TASK plus
     * CLEAR_TOP (335544320 is 0x10000000 | 0x04000000), so an existing home screen is brought
     * forward instead of being stacked again.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent shortcut = new Intent(this, MainActivity.class);
        shortcut.setFlags(335544320);
        startActivity(shortcut);
        finish();
        // Premium users skip the ad; others see it only when one is already loaded and the
        // app-wide gate allows it, so nothing waits on a network load here.
        if (!CleanApp.isPremium) {
            NSInterstitialAd ad = new NSInterstitialAd(this, StringDecoder.decode(""));
            if (ad.isLoaded() && CleanApp.instance.canShowInterstitial()) {
                ad.show(this);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bh);
        Intent intent = getIntent();
        // A missing size defaults to 0, and the header then shows a zero size.
        this.totalSize = intent.getLongExtra(StringDecoder.decode(""), 0);
        this.paths = intent.getStringArrayExtra(StringDecoder.decode(""));
        this.packageName = intent.getStringExtra(StringDecoder.decode(""));
        this.description = intent.getStringExtra(StringDecoder.decode(""));
        this.allItems = new ArrayList();
        this.shownItems = new ArrayList();
        String[] strArr = this.paths;
        int length = strArr.length;
        int i = 0;
        // Each path is measured once here with FileUtils.getSize and starts checked, so by default
        // everything is selected for cleaning.
        while (i < length) {
            String path = strArr[i];
            ResidualItem item = new ResidualItem();
            item.path = path;
            item.size = FileUtils.getSize(path);
            item.checked = true;
            this.allItems.add(item);
            i++;
        }
        this.container = (ViewGroup) findViewById(R.id.v4);
        this.iconView = (ImageView) findViewById(R.id.icon);
        // Falls back to the platform's default app icon when DeviceUtils finds no icon for the
        // package.
        Drawable appIcon = DeviceUtils.getAppIcon(this, this.packageName);
        if (appIcon != null) {
            this.iconView.setImageDrawable(appIcon);
        } else {
            this.iconView.setImageResource(android.R.drawable.sym_def_app_icon);
        }
        ImageView infoIcon = (ImageView) findViewById(R.id.o9);
        TextDrawable infoDrawable = TextDrawable.inflate(this, R.xml.a0);
        infoDrawable.setTextColor(DeviceUtils.getThemeColorFromPrefs());
        infoIcon.setImageDrawable(infoDrawable);
        findViewById(R.id.o_).setOnClickListener(new BackPressClickListener(this));
        TextView nameText = (TextView) findViewById(R.id.ag4);
        // The description is inserted into an HTML-formatted string resource and shown on one
        // line, cut in the middle so both ends of a long name stay visible; 16 dp of right
        // padding, converted to pixels, keeps it off the edge.
        nameText.setText(Html.fromHtml(getResources().getString(R.string.h3, new Object[]{this.description})));
        nameText.setSingleLine();
        nameText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        nameText.setPadding(0, 0, DisplayUtils.dpToPx(this, 16), 0);
        ImageView copyIcon = (ImageView) findViewById(R.id.uh);
        TextDrawable copyDrawable = TextDrawable.inflate(this, R.xml.y);
        copyIcon.setImageDrawable(copyDrawable);
        ((TextView) findViewById(R.id.va)).setText(DeviceUtils.formatSizeShort(this.totalSize));
        ((TextView) findViewById(R.id.ai7)).setText(DeviceUtils.sizeUnit(this.totalSize));
        this.countLabel = (TextView) findViewById(R.id.a76);
        TextView textView = this.countLabel;
        // The count is taken from shownItems as it stands at this moment.
        ViewLogUtils.setHtmlText(getResources(), R.string.a11, new Object[]{String.valueOf(this.shownItems.size())}, textView);
        this.listView = (ListView) findViewById(R.id.y5);
        this.adapter = new ResidualCleanAdapter(this.shownItems, this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new ResidualItemClickListener(this));
        this.progressBar = (CircleProgressBar) findViewById(R.id.cf);
        // Posting with zero delay queues the starter on the main thread, so it runs after onCreate
        // returns rather than inside it.
        this.progressBar.postDelayed(new ResidualCleanStarter(this), 0);
        this.cleanButton = (TextView) findViewById(R.id.eq);
        this.cleanButton.setOnClickListener(new CleanClickListener2(this));
        // Non-premium users get an interstitial load started now, so one may be ready by the time
        // back is pressed.
        if (!CleanApp.isPremium) {
            new NSInterstitialAd(this, StringDecoder.decode("")).adCache.load();
        }
    }

    /**
     * One leftover path with its byte size and whether it is still selected; the adapter's check
     * listener writes checked.
     */
    public static class ResidualItem {
        public boolean checked;
        public String path;
        public long size;
    }

    /**
     * Renders each ResidualItem as a folder row with its path, formatted size and a checkbox. Rows
     * are recycled through ViewHolder, and one shared listener finds its item through the checkbox
     * tag.
     */
    public static class ResidualCleanAdapter extends BaseAdapter {
        public final Context context;
        public final ArrayList<ResidualItem> items;
        public final LayoutInflater inflater;
        /**
         * Shared by all rows; it reads the item from the button's tag, so it relies on getView
         * setting that tag before attaching it.
         */
        public final CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((ResidualItem) buttonView.getTag()).checked = isChecked;
            }
        };

        public ResidualCleanAdapter(ArrayList<ResidualItem> items, Context context) {
            this.items = items;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int position) {
            return this.items.get(position);
        }

        /**
         * The position doubles as the id, so ids follow list order rather than the item.
         */
        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Inflates a row only when no recycled view is given; otherwise it reuses the holder
         * stored in that view's tag.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.e9, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ResidualItem item = (ResidualItem) this.items.get(position);
            holder.badge.setImageResource(R.drawable.cb);
            TextDrawable folderDrawable = TextDrawable.inflate(this.context, R.xml.u);
            folderDrawable.setTextColor(this.context.getResources().getColor(R.color.av));
            holder.icon.setImageDrawable(folderDrawable);
            holder.nameText.setText(item.path);
            holder.subText.setVisibility(View.GONE);
            holder.detailText.setText(DeviceUtils.formatBytesWithUnit(item.size));
            // This is the same id as holder.checkBox, so it is the checkbox itself viewed as a
            // TextView; checked items get the highlighted background.
            TextView checkBackground = (TextView) convertView.findViewById(R.id.gz);
            if (item.checked) {
                checkBackground.setBackgroundResource(R.drawable.oi);
            }
            // The listener is removed before setChecked so that restoring a recycled row's state
            // does not write into the item the row showed before. It is re-attached only after the
            // tag points at the current item.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(item.checked);
            holder.checkBox.setTag(item);
            holder.checkBox.setOnCheckedChangeListener(this.checkListener);
            return holder.rootView;
        }

        /**
         * Caches the row's child views once per inflated row, so getView does not search the view
         * tree on every call.
         */
        public static class ViewHolder {
            public TextView detailText;
            public CheckBox checkBox;
            public ImageView badge;
            public ImageView icon;
            public TextView nameText;
            public TextView subText;
            public View rootView;

            public ViewHolder(View rootView) {
                this.rootView = rootView;
                this.icon = (ImageView) rootView.findViewById(R.id.icon);
                this.badge = (ImageView) rootView.findViewById(R.id.st);
                this.nameText = (TextView) rootView.findViewById(R.id.sy);
                this.subText = (TextView) rootView.findViewById(R.id.sp);
                this.detailText = (TextView) rootView.findViewById(R.id.kv);
                this.checkBox = (CheckBox) rootView.findViewById(R.id.gz);
            }
        }
    }
}
