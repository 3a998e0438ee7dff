/*
 * Scans device storage for six categories of files and shows one row per category with its size,
 * letting the user open a category's files in another screen or delete the cache-style group
 * directly. onCreate registers for EventBus events, checks storage access and starts a
 * FileScanThread with createCategories; each group the scan reports arrives in onEventAsync and is
 * forwarded to the main-thread ActivityHandler, which appends it to groups and refreshes
 * CleanItemAdapter. When the scan-finished event arrives, the handler swaps the scanning layout
 * for the content after a padded delay. groups, mHandler, targetBuilder and
 * CleanApp.instance.selectedItems are shared between the adapter, the handler, the event callbacks
 * and the detail screens this activity opens. Removals made in those screens come back as
 * ItemsRemovedEvent and are subtracted from the matching group before the header total is
 * recomputed.
 */
package com.ns.phone.boost.cleaner.app.whatsapp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.appcompat.widget.Toolbar;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.material.appbar.AppBarLayout;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.FileRecycleActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;
import com.ns.phone.boost.cleaner.view.ScanningView;

import app.core.TextDrawable;
import app.core.MessagingUtils;
import app.core.DeviceUtils;
import app.core.ImageCache;
import app.core.InitEvent;
import app.core.CleanGroup;
import app.core.RotateTask;
import app.core.Category;
import app.core.AdLoadCallback;
import app.core.ChildItem;
import app.core.RoundedBackground;
import app.core.SpecialCleanTicker;
import app.core.AdNetwork;
import app.core.ViewLogUtils;
import app.core.StringDecoder;
import app.core.PersistedState;
import app.core.NativeAdViewHolder;
import app.core.PreferenceClickListener;
import app.core.SessionStore;
import de.greenrobot.event.EventBus;
import app.core.EmptyHolder4;
import app.core.NameList;
import app.core.TargetBuilder;
import app.core.Analytics;
import app.core.DrawableLoader;
import app.core.MessageDialogFragment;
import app.core.PermissionRequester;
import app.core.Tracker2;
import app.core.DisplayUtils;
import app.core.BaseActivity;
import app.core.ScanFinishedEvent;
import app.core.FileScanThread;
import app.core.ItemHolder3;
import app.core.ItemsRemovedEvent;
import app.core.ConfirmDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SpecialCleanActivity extends BaseActivity {
    /**
     * Codes dispatched by ActivityHandler on msg.what: 0 to 3 drive the scan and row updates,
     * while 100 and 101 are only built into Message objects handed to the storage-access dialog in
     * onCreate.
     */
    private static final int MSG_ADD_CATEGORY = 0;
    private static final int MSG_SCAN_FINISHED_UI_UPDATE = 1;
    private static final int MSG_UI_UPDATE = 2;
    private static final int MSG_SHOW_START_ANIM = 3;
    private static final int MSG_ACTION_FINISH = 100;
    private static final int MSG_SHOW_SETTINGS = 101;

    /**
     * Request codes: 1 for the runtime permission request, 2 for the settings screen opened by
     * MSG_SHOW_SETTINGS, and 102 for app settings opened from the denial dialog;
     * onRequestPermissionsResult and onActivityResult switch on these values.
     */
    private static final int REQUEST_GET_FILE_PERMISSION = 1;
    private static final int REQUEST_REGAIN_FILE_PERMISSION = 2;
    private static final int REQUEST_OPEN_SETTINGS = 102;

    /**
     * Read from the launching intent in onCreate; onBackPressed compares it to choose between
     * returning to MainActivity and the default back behaviour.
     */
    public String from;
    /**
     * A single builder shared by every row's thumbnail load and by updateTotalSize; each use first
     * points it at a view, so it only ever refers to the view of the latest call.
     */
    public TargetBuilder targetBuilder;
    /**
     * Started in onCreate and stopped by the scan-finished message, so it spins only while the
     * scanning layout is visible.
     */
    public CircularProgressDrawable loadingDrawable;
    public CleanItemAdapter adapter;
    public FrameLayout adHeader;
    public ScanningView scanningView;
    /**
     * Storage directories captured once in onCreate from DeviceUtils.getStorageDirs.
     */
    public List<String> filePaths;
    public RelativeLayout scanLayout;
    public LinearLayout contentLayout;

    /**
     * Bound to the main looper, so messages sent from the scan thread, EventBus background
     * callbacks and DeleteFilesThread run their UI work on the main thread.
     */
    public Handler mHandler = new ActivityHandler(this);
    /**
     * Zero means not yet set; onEventAsync(ScanFinishedEvent) only schedules the delayed UI switch
     * when it is nonzero, measuring the delay from this timestamp in milliseconds.
     */
    public long loadTime = 0L;
    /**
     * Set to true when the scan finishes while loadTime is still zero, recording that the finish
     * happened before a start time was known.
     */
    public boolean finished = false;
    /**
     * The same list instance is handed to CleanItemAdapter, so appends made by the handler show
     * after notifyDataSetChanged; new entries come only through MSG_ADD_CATEGORY on the main
     * thread.
     */
    public final ArrayList<ChildItem<CleanGroup>> groups = new ArrayList<ChildItem<CleanGroup>>();

    /**
     * Builds the scan targets in a fixed order: images, videos, audio, documents, sent and cache,
     * each a NameList pairing name entries with a Category. Every entry holds one name except the
     * cache entry, which holds four. A fresh list is created for each FileScanThread, so no scan
     * shares these objects with another.
     */
    public ArrayList<NameList> createCategories() {
        ArrayList<NameList> categories = new ArrayList<NameList>();

        NameList title = new NameList();
        title.names = new ArrayList<String>();
        title.names.add(StringDecoder.decode(""));

        title.source = Category.IMAGES;

        categories.add(title);

        title = new NameList();
        title.names = new ArrayList<String>();
        title.names.add(StringDecoder.decode(""));

        title.source = Category.VIDEOS;

        categories.add(title);

        title = new NameList();
        title.names = new ArrayList<String>();
        title.names.add(StringDecoder.decode(""));

        title.source = Category.AUDIO;

        categories.add(title);

        title = new NameList();
        title.names = new ArrayList<String>();
        title.names.add(StringDecoder.decode(""));

        title.source = Category.DOCUMENTS;

        categories.add(title);

        title = new NameList();
        title.names = new ArrayList<String>();
        title.names.add(StringDecoder.decode(""));

        title.source = Category.SENT;

        categories.add(title);

        // The cache entry is the only one given several names, so that one category gathers its
        // files from more than one source.
        title = new NameList();
        title.names = new ArrayList<String>();
        title.names.add(StringDecoder.decode(""));
        title.names.add(StringDecoder.decode(""));
        title.names.add(StringDecoder.decode(""));
        title.names.add(StringDecoder.decode(""));
        title.source = Category.CACHE;

        categories.add(title);


        return categories;
    }

    /**
     * Adapter over the activity's groups list, one row per CleanGroup; a row's layout and click
     * action depend only on the group's category ordinal, not on its position in the list.
     */
    public class CleanItemAdapter extends BaseAdapter {
        public ArrayList<ChildItem<CleanGroup>> items;
        public Context context;

        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public Object getItem(int position) {
            return items.get(position);
        }
        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Rows are recycled, so each branch sets the visibility of every view it touches and
         * either installs or clears the click listener; otherwise a row would keep thumbnails or a
         * listener from the group it showed before. With no default branch, a category ordinal
         * outside 0 to 5 refreshes only the size text.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ChildItem<CleanGroup> item = items.get(position);
            final ItemViewHolder holder;
            View view;

            // A new row stores its ItemViewHolder as the view tag, so a recycled row skips all the
            // findViewById lookups.
            if (convertView == null) {
                holder = new ItemViewHolder();

                // Inflated with attachToRoot false because the ListView attaches the returned row
                // itself.
                view = SpecialCleanActivity.this.getLayoutInflater().inflate(R.layout.fu, parent, false);

                holder.titleView = (TextView) view.findViewById(R.id.sz);
                holder.sizeView = (TextView) view.findViewById(R.id.t2);
                holder.detailView = (TextView) view.findViewById(R.id.sq);
                holder.statusView = (TextView) view.findViewById(R.id.t0);
                holder.subtitleView = (TextView) view.findViewById(R.id.gb);

                holder.iconView = (ImageView) view.findViewById(R.id.st);
                holder.thumbsRow = (LinearLayout) view.findViewById(R.id.r1);
                holder.thumbView1 = (ImageView) view.findViewById(R.id.qv);
                holder.thumbView2 = (ImageView) view.findViewById(R.id.qw);
                holder.thumbView3 = (ImageView) view.findViewById(R.id.qx);
                holder.thumbView4 = (ImageView) view.findViewById(R.id.a5o);
                holder.thumbView5 = (ImageView) view.findViewById(R.id.a5p);
                holder.thumbView6 = (ImageView) view.findViewById(R.id.a5q);


                holder.checkView = (ImageView) view.findViewById(R.id.a13);

                holder.arrowView = (ImageView) view.findViewById(R.id.i3);

                ImageView checkBox = (ImageView) view.findViewById(R.id.a14);
                holder.progressView = view.findViewById(R.id.ge);

                holder.clickArea = view.findViewById(R.id.go);

                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
                view = convertView;
            }
            // The size is written for every category, before the switch, so it is current even for
            // empty or cleaned groups.
            holder.sizeView.setText(DeviceUtils.formatMemory(item.data.totalSize));

            switch (item.data.category.ordinal()) {
                // Branch for ordinal 0: up to three bitmap thumbnails loaded through
                // loadThumbnail, with the second thumbnail row kept invisible.
                case 0: {
                    holder.iconView.setImageDrawable(DrawableLoader.load(context, R.drawable.gg));
                    ViewLogUtils.setTextFromResource(context, R.string.qc, holder.titleView);
                    holder.checkView.setVisibility(View.GONE);
                    holder.detailView.setVisibility(View.GONE);
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.GONE);
                    holder.arrowView.setVisibility(View.GONE);
                    // An empty group has two states: cleaned, which shows the arrow and the freed
                    // amount from cleanedSize, or never filled, which shows an empty message; both
                    // hide the thumbnails and clear the listener.
                    if (item.data.items.size() <= 0) {
                        if (item.data.cleaned) {
                            holder.arrowView.setVisibility(View.VISIBLE);
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.gc) + " " + DeviceUtils.formatMemory(item.data.cleanedSize));
                        } else {
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.qd));
                        }
                        holder.thumbsRow.setVisibility(View.GONE);
                        holder.clickArea.setOnClickListener(null);
                    } else {
                        // The item count is passed into the format string, so 12 files gives that
                        // string filled with 12.
                        holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.mk, Integer.valueOf(item.data.items.size())));
                        holder.thumbsRow.setVisibility(View.VISIBLE);
                        // These three views are only used by ordinal 1; they are hidden here in
                        // case this recycled row showed such a group before.
                        holder.thumbView4.setVisibility(View.INVISIBLE);
                        holder.thumbView5.setVisibility(View.INVISIBLE);
                        holder.thumbView6.setVisibility(View.INVISIBLE);
                        Context contextLocal = SpecialCleanActivity.this.targetBuilder.getContext();
                        Bitmap result = ImageCache.placeholder;
                        // The placeholder is cached in ImageCache under its resource id with zero
                        // dimensions, so it is decoded from resources once and reused by later
                        // rows.
                        String key = Integer.toString(R.drawable.g2);

                        Bitmap bitmap = ImageCache.get(key, 0, 0);

                        // On a cache miss the bitmap is decoded and stored only if decoding
                        // succeeded, so a null result is passed on as the placeholder without
                        // being cached.
                        if (bitmap == null) {
                            bitmap = BitmapFactory.decodeResource(contextLocal.getResources(), R.drawable.g2);
                            if (bitmap != null) {
                                ImageCache.put(key, 0, 0, bitmap, false);
                            }
                        }

                        // The first item always gets a thumbnail; further ones depend on the
                        // count. For example, 2 items shows thumbnails 1 and 2 and leaves 3
                        // INVISIBLE, which keeps its space in the row instead of collapsing it.
                        loadThumbnail(position, view, parent, holder.thumbView1, bitmap, item.data.items.get(0));
                        if (item.data.items.size() > 2) {
                            holder.thumbView2.setVisibility(View.VISIBLE);
                            holder.thumbView3.setVisibility(View.VISIBLE);
                            loadThumbnail(position, view, parent, holder.thumbView2, bitmap, item.data.items.get(1));
                            loadThumbnail(position, view, parent, holder.thumbView3, bitmap, item.data.items.get(2));
                        } else if (item.data.items.size() > 1) {
                            holder.thumbView2.setVisibility(View.VISIBLE);
                            loadThumbnail(position, view, parent, holder.thumbView2, bitmap, item.data.items.get(1));
                            holder.thumbView3.setVisibility(View.INVISIBLE);
                        } else {
                            holder.thumbView2.setVisibility(View.INVISIBLE);
                            holder.thumbView3.setVisibility(View.INVISIBLE);
                        }

                        holder.clickArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SpecialCleanGridViewActivity.class);
                                intent.putExtra(StringDecoder.decode(""), R.string.qc);
                                // The item list is handed to the next screen through the app-wide
                                // selectedItems field rather than the intent, so that screen works
                                // on this same list.
                                CleanApp.instance.selectedItems = item.data.items;
                                // cleanedSize is preset to the full size before opening: if the
                                // user later removes everything, the row shows this amount as
                                // freed. For example, a 50 MB group that is fully emptied reads as
                                // 50 MB cleaned.
                                item.data.cleanedSize = item.data.totalSize;

                                SpecialCleanActivity.this.startActivity(intent);
                                Analytics.trackEvent(CleanApp.instance, 1);
                            }
                        });
                    }
                    break;
                }
                // Branch for ordinal 1: thumbnails load through Glide in loadIcon, and each of
                // views 4, 5 and 6 is shown together with 1, 2 and 3 respectively.
                case 1: {
                    holder.iconView.setImageDrawable(TextDrawable.inflate(context, R.xml.ae));
                    ViewLogUtils.setTextFromResource(context, R.string.a8d, holder.titleView);
                    holder.detailView.setVisibility(View.GONE);
                    holder.checkView.setVisibility(View.GONE);
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.GONE);
                    holder.arrowView.setVisibility(View.GONE);
                    if (item.data.items.isEmpty()) {
                        if (item.data.cleaned) {
                            holder.arrowView.setVisibility(View.VISIBLE);
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.gc) + " " + DeviceUtils.formatMemory(item.data.cleanedSize));
                        } else {
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.a8e));
                        }
                        holder.thumbsRow.setVisibility(View.GONE);
                        holder.clickArea.setOnClickListener(null);
                    } else {
                        ViewLogUtils.setHtmlText(SpecialCleanActivity.this.getResources(), R.string.ml, new Object[]{item.data.items.size()}, holder.statusView);
                        holder.thumbsRow.setVisibility(View.VISIBLE);
                        // Any Throwable from loading or toggling the thumbnails is printed and
                        // swallowed, so the click listener below is still installed.
                        try {
                            loadIcon(holder.thumbView1, item.data.items.get(0));
                            holder.thumbView4.setVisibility(View.VISIBLE);
                            if (item.data.items.size() > 2) {
                                holder.thumbView2.setVisibility(View.VISIBLE);
                                holder.thumbView3.setVisibility(View.VISIBLE);
                                holder.thumbView5.setVisibility(View.VISIBLE);
                                holder.thumbView6.setVisibility(View.VISIBLE);
                                loadIcon(holder.thumbView2, item.data.items.get(1));
                                loadIcon(holder.thumbView3, item.data.items.get(2));
                            } else if (item.data.items.size() > 1) {
                                holder.thumbView2.setVisibility(View.VISIBLE);
                                holder.thumbView5.setVisibility(View.VISIBLE);
                                loadIcon(holder.thumbView2, item.data.items.get(1));
                                holder.thumbView3.setVisibility(View.INVISIBLE);
                                holder.thumbView6.setVisibility(View.INVISIBLE);
                            } else {
                                holder.thumbView2.setVisibility(View.INVISIBLE);
                                holder.thumbView3.setVisibility(View.INVISIBLE);
                                holder.thumbView5.setVisibility(View.INVISIBLE);
                                holder.thumbView6.setVisibility(View.INVISIBLE);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        holder.clickArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SpecialCleanGridViewActivity.class);
                                intent.putExtra(StringDecoder.decode(""), R.string.a8d);
                                CleanApp.instance.selectedItems = item.data.items;
                                item.data.cleanedSize = item.data.totalSize;

                                SpecialCleanActivity.this.startActivity(intent);
                                Analytics.trackEvent(CleanApp.instance.getApplicationContext(), 2);
                            }
                        });
                    }
                    break;
                }
                // Branch for ordinal 2: no thumbnails; a non-empty group shows a detail line and
                // check icon and opens the list-style screen.
                case 2: {
                    holder.iconView.setImageDrawable(TextDrawable.inflate(context, R.xml.af));
                    ViewLogUtils.setTextFromResource(context, R.string.a8g, holder.titleView);
                    holder.thumbsRow.setVisibility(View.GONE);
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.GONE);
                    holder.arrowView.setVisibility(View.GONE);

                    if (item.data.items.size() <= 0) {
                        if (item.data.cleaned) {
                            holder.arrowView.setVisibility(View.VISIBLE);
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.gc) + " " + DeviceUtils.formatMemory(item.data.cleanedSize));
                        } else {
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.a8h));
                        }
                        holder.detailView.setVisibility(View.GONE);
                        holder.checkView.setVisibility(View.GONE);
                        holder.clickArea.setOnClickListener(null);
                    } else {
                        ViewLogUtils.setHtmlText(SpecialCleanActivity.this.getResources(), R.string.mm, new Object[]{item.data.items.size()}, holder.statusView);
                        ViewLogUtils.setTextFromResource(context, R.string.mh, holder.detailView);
                        holder.detailView.setVisibility(View.VISIBLE);
                        holder.checkView.setVisibility(View.VISIBLE);
                        holder.clickArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SpecialCleanListViewActivity.class);
                                intent.putExtra(StringDecoder.decode(""), R.string.a8g);
                                CleanApp.instance.selectedItems = item.data.items;
                                item.data.cleanedSize = item.data.totalSize;
                                SpecialCleanActivity.this.startActivity(intent);
                                Analytics.trackEvent(CleanApp.instance.getApplicationContext(), 3);
                            }
                        });
                    }
                    break;
                }
                // Branch for ordinal 3: same layout as ordinal 2 with its own strings, also
                // opening the list-style screen.
                case 3: {
                    holder.iconView.setImageDrawable(TextDrawable.inflate(context, R.xml.ag));
                    ViewLogUtils.setTextFromResource(context, R.string.cr, holder.titleView);
                    holder.thumbsRow.setVisibility(View.GONE);
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.GONE);
                    holder.arrowView.setVisibility(View.GONE);

                    if (item.data.items.size() <= 0) {
                        if (item.data.cleaned) {
                            holder.arrowView.setVisibility(View.VISIBLE);
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.gc) + " " + DeviceUtils.formatMemory(item.data.cleanedSize));
                        } else {
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.cs));
                        }
                        holder.detailView.setVisibility(View.GONE);
                        holder.checkView.setVisibility(View.GONE);
                        holder.clickArea.setOnClickListener(null);
                    } else {
                        ViewLogUtils.setHtmlText(SpecialCleanActivity.this.getResources(), R.string.mi, new Object[]{item.data.items.size()}, holder.statusView);
                        ViewLogUtils.setTextFromResource(context, R.string.me, holder.detailView);
                        holder.detailView.setVisibility(View.VISIBLE);
                        holder.checkView.setVisibility(View.VISIBLE);
                        holder.clickArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SpecialCleanListViewActivity.class);
                                intent.putExtra(StringDecoder.decode(""), R.string.cr);
                                item.data.cleanedSize = item.data.totalSize;

                                CleanApp.instance.selectedItems = item.data.items;
                                SpecialCleanActivity.this.startActivity(intent);
                                Analytics.trackEvent(CleanApp.instance.getApplicationContext(), 4);
                            }
                        });
                    }
                    break;
                }
                // Branch for ordinal 4: instead of opening another screen, a click deletes the
                // group's files in place on a DeleteFilesThread.
                case 4: {
                    holder.iconView.setImageDrawable(TextDrawable.inflate(context, R.xml.i));
                    ViewLogUtils.setTextFromResource(context, R.string.r5, holder.titleView);
                    holder.detailView.setVisibility(View.GONE);
                    holder.checkView.setVisibility(View.GONE);
                    holder.thumbsRow.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.GONE);
                    holder.arrowView.setVisibility(View.GONE);

                    if (item.data.items.isEmpty()) {
                        if (item.data.cleaned) {
                            holder.arrowView.setVisibility(View.VISIBLE);
                            holder.progressView.setVisibility(View.GONE);
                            holder.statusView.setText(SpecialCleanActivity.this.getString(R.string.gc) + " " + DeviceUtils.formatMemory(item.data.cleanedSize));
                        } else {
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.r4));
                        }
                        holder.subtitleView.setVisibility(View.GONE);
                        holder.clickArea.setOnClickListener(null);
                    } else {
                        // A non-empty group shows a fixed status text instead of a count, plus the
                        // subtitle line.
                        holder.statusView.setText(context.getString(R.string.mg));
                        holder.subtitleView.setVisibility(View.VISIBLE);
                        holder.clickArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row switches to its in-progress look at once; the final
                                // state appears only after DeleteFilesThread posts MSG_UI_UPDATE
                                // and the list redraws.
                                ViewLogUtils.setTextFromResource(context, R.string.gd, holder.statusView);
                                holder.progressView.setVisibility(View.VISIBLE);
                                holder.subtitleView.setVisibility(View.GONE);
                                new DeleteFilesThread(item.data).start();

                                Analytics.trackEvent(CleanApp.instance, 0);
                            }
                        });
                    }
                    break;
                }
                // Branch for ordinal 5: opens SpecialCleanSentActivity with the group's items.
                case 5: {
                    holder.iconView.setImageDrawable(TextDrawable.inflate(context, R.xml.u));
                    ViewLogUtils.setTextFromResource(context, R.string.jt, holder.titleView);
                    holder.thumbsRow.setVisibility(View.GONE);
                    holder.subtitleView.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.GONE);
                    holder.arrowView.setVisibility(View.GONE);
                    if (item.data.items.size() <= 0) {
                        if (item.data.cleaned) {
                            holder.arrowView.setVisibility(View.VISIBLE);
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.gc) + " " + DeviceUtils.formatMemory(item.data.cleanedSize));
                        } else {
                            holder.statusView.setText(SpecialCleanActivity.this.getResources().getString(R.string.js));
                        }
                        holder.detailView.setVisibility(View.GONE);
                        holder.checkView.setVisibility(View.GONE);
                        holder.clickArea.setOnClickListener(null);
                    } else {
                        ViewLogUtils.setHtmlText(SpecialCleanActivity.this.getResources(), R.string.mj, new Object[]{item.data.items.size()}, holder.statusView);
                        ViewLogUtils.setTextFromResource(context, R.string.mf, holder.detailView);
                        holder.detailView.setVisibility(View.VISIBLE);
                        holder.checkView.setVisibility(View.VISIBLE);
                        holder.clickArea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, SpecialCleanSentActivity.class);
                                intent.putExtra(StringDecoder.decode(""), R.string.jt);
                                CleanApp.instance.selectedItems = item.data.items;
                                item.data.cleanedSize = item.data.totalSize;
                                SpecialCleanActivity.this.startActivity(intent);
                                Analytics.trackEvent(CleanApp.instance.getApplicationContext(), 5);
                            }
                        });
                    }
                    break;
                }
            }

            return view;
        }

        /**
         * Loads the image at the item's path with Glide, showing a placeholder and resizing to a
         * 64 dp square. The Activity overload is used when possible because Glide then ties the
         * request to that activity's lifecycle.
         */
        public final void loadIcon(ImageView imageView, PersistedState persistedState) {
            int size = DeviceUtils.dimensionToPx(64.0F);
            if (context instanceof Activity) {
                DrawableTypeRequest<String> asset = Glide.with((Activity) context).load(persistedState.value);
                asset.placeholder(R.drawable.op);
                asset.override(size, size);
                asset.into(imageView);
            } else {
                DrawableTypeRequest<String> asset = Glide.with(context).load(persistedState.value);
                asset.placeholder(R.drawable.op);
                asset.override(size, size);
                asset.into(imageView);
            }
        }

        /**
         * Keeps a reference to the caller's list, not a copy, so the activity's later changes to
         * groups are seen after notifyDataSetChanged.
         */
        public CleanItemAdapter(Context context, ArrayList<ChildItem<CleanGroup>> newItems) {
            this.items = newItems;
            this.context = context;
        }

        /**
         * Shows either only the placeholder or starts a real load, depending on the parent's
         * state. A Gallery parent loads only positions within a window around the selected item,
         * an AbsListView parent defers while the state stored on it is other than null, 0 or 1,
         * and a blank or null asset always takes the immediate path.
         */
        public final void loadThumbnail(int position, View convertView, ViewGroup parent, ImageView thumbnailView, Bitmap placeholder, PersistedState icon) {
            String path = icon.value;
            // A null path returns before any tag or image is set, so the view keeps whatever it
            // showed before.
            if (path == null) {
                return;
            }
            // Tags the view with its path so the view can be matched to the file it should
            // display.
            thumbnailView.setTag(path);

            String asset = icon.value;
            if (parent instanceof ExpandableListView) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }

            // true: only the placeholder is shown for now
            boolean deferLoad = true;
            if (parent instanceof Gallery) {
                Integer selectedPosition = 0;
                if (asset != null && !ImageCache.isBlank(asset)) {
                    Gallery gallery = (Gallery) parent;
                    Integer tag = (Integer) gallery.getTag(1090453508);
                    // The first call for a Gallery stores position 0 as its selected position,
                    // disables selection callbacks during a fling and wraps the existing
                    // item-selected listener; later calls just read the stored position.
                    if (tag == null) {
                        gallery.setTag(1090453508, selectedPosition);
                        gallery.setCallbackDuringFling(false);

                        PreferenceClickListener listener = new PreferenceClickListener();
                        listener.delegate = gallery.getOnItemSelectedListener();
                        listener.active = true;
                        gallery.setOnItemSelectedListener(listener);
                    } else {
                        selectedPosition = tag;
                    }
                    // Window around the selected position, shifted right when it would start below
                    // zero. For example, visible positions 0 to 6 give halfRange (6-0)/2+1 = 4;
                    // selected 2 gives -2 to 6, shifted to 0 to 8, so positions 0 to 8 load now
                    // and position 9 only gets the placeholder.
                    int halfRange = (gallery.getLastVisiblePosition() - gallery.getFirstVisiblePosition()) / 2 + 1;
                    int minIndex = selectedPosition - halfRange;
                    int maxIndex = selectedPosition + halfRange;
                    if (minIndex < 0) {
                        maxIndex -= minIndex;
                        minIndex = 0;
                    }
                    if (position < minIndex || position > maxIndex) {
                        convertView.setTag(1090453508, null);
                    } else {
                        convertView.setTag(1090453508, position);
                        deferLoad = false;
                    }
                } else {
                    deferLoad = false;
                }
            } else {
                if (asset != null && !ImageCache.isBlank(asset)) {
                    // This cast requires every parent that is not a Gallery to be an AbsListView
                    // whenever the asset is non-blank.
                    AbsListView listView = (AbsListView) parent;
                    // The scroll listener is installed once per list; the listener stored as a tag
                    // marks that it is already there.
                    if (parent.getTag(1090453506) == null) {
                        PreferenceClickListener listener = new PreferenceClickListener();
                        listView.setOnScrollListener(listener);
                        parent.setTag(1090453506, listener);
                    }
                    Integer scrollState = (Integer) listView.getTag(1090453508);

                    // Loading is deferred only when the stored Integer is present and is neither 0
                    // nor 1; in that case the row's position is recorded on the row view.
                    if (scrollState != null && scrollState != 0 && scrollState != 1) {
                        long index = parent instanceof ExpandableListView ? ExpandableListView.getPackedPositionForChild(-2, position) : (long) position;
                        convertView.setTag(1090453508, index);
                    } else {
                        deferLoad = false;
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    deferLoad = false;
                }
            }

            // The deferred path points the shared builder at the view, resets it, then clears a
            // tag and sets the placeholder directly; the other path asks the builder for the real
            // image at 64 dp with the same placeholder.
            if (deferLoad) {
                TargetBuilder builder = SpecialCleanActivity.this.targetBuilder;
                builder.view = thumbnailView;
                builder.reset();
                View target = builder.view;
                if (target instanceof ImageView) {
                    ImageView iv = (ImageView) target;
                    iv.setTag(1090453505, null);
                    iv.setImageBitmap(placeholder);
                }
            } else {
                TargetBuilder builder = SpecialCleanActivity.this.targetBuilder;
                builder.view = thumbnailView;
                builder.reset();
                builder.loadImage(icon.value, true, true, DisplayUtils.dpToPx(context, 64), 0, placeholder, 0);
            }
        }

        /**
         * Caches the row's subviews so a recycled row is rebound without new findViewById lookups.
         */
        public class ItemViewHolder {
            public TextView titleView;
            public TextView sizeView;
            public TextView detailView;
            public TextView statusView;
            public TextView subtitleView;
            public ImageView iconView;
            public LinearLayout thumbsRow;
            public ImageView thumbView1;
            public ImageView thumbView2;
            public ImageView thumbView3;
            public ImageView thumbView4;
            public ImageView thumbView5;
            public ImageView thumbView6;
            public ImageView checkView;
            public ImageView arrowView;
            public View progressView;
            public View clickArea;
        }

        /**
         * Deletes one group's files off the main thread, then asks the activity to redraw.
         */
        public class DeleteFilesThread extends Thread {
            public CleanGroup group = null;

            public DeleteFilesThread(CleanGroup group) {
                this.group = group;
            }
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // Each path is deleted with File.delete and its boolean result is ignored; the
                // group is marked cleaned whatever those results are.
                for (int i = 0; i < group.items.size(); i++) {
                    File file = new File(group.items.get(i).value);
                    file.delete();
                }
                group.cleaned = true;
                group.items.clear();
                // The group's size moves into cleanedSize and totalSize drops to 0, so the row
                // shows the freed amount and the header total leaves it out.
                group.cleanedSize = group.totalSize;
                group.totalSize = 0;
                long consumedTime = System.currentTimeMillis() - startTime;
                // Pads the work to at least 3 seconds so the progress state stays visible. For
                // example, a delete that takes 800 ms sleeps another 2200 ms; one taking 4000 ms
                // does not sleep.
                if (consumedTime < 3000) {
                    SystemClock.sleep(3000 - consumedTime);
                }
                SpecialCleanActivity.this.mHandler.sendEmptyMessage(MSG_UI_UPDATE);
            }
        }
    }

    /**
     * Static, with a weak reference, so delayed messages such as the scan-finished one do not keep
     * a destroyed activity in memory. Messages are dropped once the activity is gone or finishing.
     */
    public static class ActivityHandler extends Handler {
        public ActivityHandler(SpecialCleanActivity activity) {
            super(Looper.getMainLooper());
            this.activity = new WeakReference<SpecialCleanActivity>(activity);
        }
        public final WeakReference<SpecialCleanActivity> activity;

        @Override
        public void handleMessage(Message msg) {
            SpecialCleanActivity activity = this.activity.get();
            if (activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    // Scan done: refresh the totals, stop the rotation timer if one was started,
                    // then hide the scanning layout, stop the spinner and reveal the content.
                    case MSG_SCAN_FINISHED_UI_UPDATE: {
                        if (!activity.isFinishing()) {
                            activity.updateTotalSize();
                        }
                        ScanningView scanningView = activity.scanningView;
                        // The timer and task are cancelled before they are nulled, so the
                        // scheduled rotation stops rather than running on unreferenced.
                        if (scanningView.rotateTask != null) {
                            Timer timer = scanningView.timer;
                            if (timer != null) {
                                timer.cancel();
                                scanningView.rotateTask.cancel();
                                scanningView.timer = null;
                                scanningView.rotateTask = null;
                            }
                        }

                        activity.scanLayout.setVisibility(View.GONE);
                        activity.loadingDrawable.stop();
                        activity.contentLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Wraps the CleanGroup reported by the scan in a ChildItem and appends it;
                    // running here keeps every append to groups on the main thread.
                    case MSG_ADD_CATEGORY:
                        CleanGroup category = (CleanGroup) msg.obj;
                        ChildItem<CleanGroup> group = new ChildItem<CleanGroup>();

                        group.data = category;
                        activity.groups.add(group);
                        if (activity.adapter != null) {
                            activity.adapter.notifyDataSetChanged();
                        }
                        break;
                    case MSG_UI_UPDATE:
                        activity.updateTotalSize();
                        break;
                    case MSG_ACTION_FINISH:
                        activity.finish();
                        break;
                    // Starts the scanning rotation: RotateTask first runs after 200 ms and then
                    // every 20 ms until the scan-finished message cancels it.
                    case MSG_SHOW_START_ANIM: {
                        ScanningView scanningView = activity.scanningView;
                        scanningView.rotateTask = new RotateTask(scanningView);
                        (scanningView.timer = new Timer()).schedule(scanningView.rotateTask, 200L, 20L);
                        break;
                    }
                    // Opens a settings screen for this package with request code 2; if no activity
                    // handles it, a second intent without data is tried with a toast, and any
                    // failure there is reported to Analytics.
                    case MSG_SHOW_SETTINGS:
                        try {
                            Intent intent = new Intent(StringDecoder.decode(""));
                            intent.setData(Uri.parse(StringDecoder.decode("") + activity.getPackageName()));
                            activity.startActivityForResult(intent, REQUEST_REGAIN_FILE_PERMISSION);
                        } catch (ActivityNotFoundException ignored) {
                            try {
                                activity.startActivityForResult(new Intent(StringDecoder.decode("")), REQUEST_REGAIN_FILE_PERMISSION);
                                Toast.makeText(activity, activity.getString(R.string.a1p, activity.getString(R.string.by)), Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                Analytics.trackError(e);
                            }
                        }
                }
            }
        }
    }

    /**
     * Recomputes the header from all groups: it sums totalSize, writes the formatted number into
     * one view and the unit into another. For example, groups of 120 MB and 30 MB give 150 MB
     * split into number and unit; with no groups the total is 0.
     */
    public void updateTotalSize() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        long total = 0;
        for (ChildItem<CleanGroup> group : groups) {
            total = total + group.data.totalSize;
        }
        TargetBuilder size = this.targetBuilder;
        size.findView(R.id.vc);
        size.setText(DeviceUtils.formatSizeShort(total));
        TargetBuilder title = this.targetBuilder;
        title.findView(R.id.ai7);
        String unit = DeviceUtils.sizeUnit(total);
        View unitView = title.view;
        if (unitView instanceof TextView) {
            ((TextView) unitView).setText(unit);
        }
    }

    /**
     * Shows one native ad above the list unless the user is premium or no ad was given. It
     * inflates a container, picks a template layout by ad network type, binds the template's
     * fields by id and replaces anything already in adHeader, so at most one ad is shown.
     */
    public void showNativeAd(NativeAdViewHolder holder) {
        if (CleanApp.isPremium) {
            return;
        }
        if (holder == null) {
            return;
        }

        // Records a launch in SessionStore for each ad that is shown.
        SessionStore.getInstance().recordLaunch();

        ViewGroup adContainer = (ViewGroup) getLayoutInflater().inflate(R.layout.h9, adHeader, false);

        NSNativeAdView template;
        LayoutInflater inflater = getLayoutInflater();
        if (holder.getAdType() == AdNetwork.FB) {
            template = (NSNativeAdView) inflater.inflate(R.layout.gv, adContainer, false);
        } else {
            template = (NSNativeAdView) inflater.inflate(R.layout.gu, adContainer, false);
        }

        template.mediaView = (NSMediaView) template.findViewById(R.id.bo);
        template.headlineView = (TextView) template.findViewById(R.id.bm);
        template.iconView = template.findViewById(R.id.ad_icon);
        template.bodyView = (TextView) template.findViewById(R.id.bb);
        template.adChoicesView = (NSAdChoicesView) template.findViewById(R.id.a2_);
        template.callToActionView = (TextView) template.findViewById(R.id.bc);
        template.titleView = (TextView) template.findViewById(R.id.bt);
        template.sponsorLabelView = (TextView) template.findViewById(R.id.ad_sponsor_label);
        template.advertiserView = (TextView) template.findViewById(R.id.b9);
        adContainer.addView(holder.createView(template));
        // Existing views are removed first, so a second call replaces the ad instead of stacking
        // it.
        adHeader.removeAllViews();
        adHeader.addView(adContainer);
    }

    /**
     * Sets up the screen, then starts or requests storage access for the scan. EventBus
     * registration comes first so that groups reported by a FileScanThread started below are not
     * missed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A one-time flag: set to true the first time this screen is created and left as is
        // afterwards.
        boolean init = CleanApp.getPrefs().getBoolean(StringDecoder.decode(""), false);
        if (!init) {
            CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        }

        filePaths = DeviceUtils.getStorageDirs(getApplicationContext());
        Intent intent = getIntent();
        from = intent.getStringExtra(StringDecoder.decode(""));
        setContentView(R.layout.bn);
        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        scanningView = (ScanningView) findViewById(R.id.a8o);
        scanLayout = (RelativeLayout) findViewById(R.id.a8l);
        // The content stays INVISIBLE until the scan-finished message shows it, so only the
        // scanning layout is seen while scanning.
        contentLayout = (LinearLayout) findViewById(com.applovin.sdk.R.id.content);
        contentLayout.setVisibility(View.INVISIBLE);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.d5);
        MessagingUtilsInternals.setDrawableRadius(appBarLayout, DeviceUtils.dimensionToPx(4.0F));

        View layout = findViewById(R.id.vb);

        layout.setBackground(RoundedBackground.create(this, DeviceUtils.dimensionToPx(4.0F)));

        ListView list = (ListView) findViewById(R.id.v5);
        adapter = new CleanItemAdapter(this, groups);

        list.setAdapter(adapter);
        list.setFocusable(false);

        adHeader = new FrameLayout(this);
        adHeader.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        // The ad container is a list header, so the ad scrolls with the rows.
        list.addHeaderView(adHeader);

        scanningView.postDelayed(new SpecialCleanTicker(this), 0);

        // Created before any FileScanThread starts below, so rows added by scan messages can use
        // it.
        targetBuilder = new TargetBuilder(this);
        final ImageView progress = (ImageView) findViewById(R.id.a6f);
        loadingDrawable = new CircularProgressDrawable(this);
        loadingDrawable.setStartEndTrim(0.0F, 0.0F);
        loadingDrawable.setStyle(0);
        float strokeWidth = DisplayUtils.dpToPx(this, 4);
        loadingDrawable.setStrokeWidth(strokeWidth);
        loadingDrawable.setStrokeCap(Paint.Cap.ROUND);
        // The radius comes from the ImageView's layout width minus the stroke: for example, 48 px
        // wide with an 8 px stroke gives 24 - 8 = 16 px.
        float diameter = (float) progress.getLayoutParams().width;
        loadingDrawable.setCenterRadius(diameter / 2 - strokeWidth);
        loadingDrawable.setArrowEnabled(false);
        loadingDrawable.setArrowScale(2.0F);
        loadingDrawable.setColorSchemeColors(getResources().getColor(R.color.ia));
        loadingDrawable.setRotation(0.0F);
        progress.setImageDrawable(loadingDrawable);
        loadingDrawable.start();

        // A loaded ad is shown at once; otherwise AdLoadCallback is attached before loadAd so the
        // result of this load reaches it.
        if (!CleanApp.isPremium) {
            final NSAdLoader loader = new NSAdLoader(this, StringDecoder.decode(""));
            if (loader.isLoaded()) {
                showNativeAd(loader.getAd());
            } else {
                loader.setAdListener(new AdLoadCallback(this, loader));

                loader.loadAd();
            }
        }

        // Storage access has three paths: below API 23 the scan starts at once; from API 30
        // all-files access is required or a dialog is shown; in between the runtime permission is
        // checked and requested with code 1 if missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    new FileScanThread(this, createCategories()).start();
                } else {
                    // The dialog cannot be cancelled, so the user must pick a button; its
                    // arguments carry string ids and the two handler messages, MSG_ACTION_FINISH
                    // and MSG_SHOW_SETTINGS, for its buttons.
                    MessageDialogFragment dialog = new MessageDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(StringDecoder.decode(""), R.string.cw);
                    bundle.putInt(StringDecoder.decode(""), R.string.a0x);
                    bundle.putInt(StringDecoder.decode(""), R.string.bf);
                    bundle.putInt(StringDecoder.decode(""), R.string.du);

                    bundle.putParcelable(StringDecoder.decode(""), mHandler.obtainMessage(MSG_ACTION_FINISH));
                    bundle.putParcelable(StringDecoder.decode(""), mHandler.obtainMessage(MSG_SHOW_SETTINGS));
                    dialog.setArguments(bundle);
                    dialog.setCancelable(false);
                    dialog.show(getSupportFragmentManager(), StringDecoder.decode(""));
                }
            } else {
                if (DeviceUtils.checkPermissionGranted(this, StringDecoder.decode(""))) {
                    new FileScanThread(this, createCategories()).start();

                } else {
                    PermissionRequester.requestPermissions(this, new String[]{
                            StringDecoder.decode(""),
                            StringDecoder.decode("")}, REQUEST_GET_FILE_PERMISSION);
                }
            }
        } else {
            new FileScanThread(this, createCategories()).start();
        }

        // These three preferences are rewritten on every creation of this screen, whatever the
        // permission path taken.
        final SharedPreferences preferences = CleanApp.getPrefs();
        preferences.edit().putBoolean(StringDecoder.decode(""), false).apply();
        preferences.edit().putLong(StringDecoder.decode(""), System.currentTimeMillis()).apply();
        preferences.edit().putInt(StringDecoder.decode(""), 0).apply();
    }

    /**
     * Called on a background thread for each group the scan reports; it hands the group to the
     * handler so that groups is only changed on the main thread.
     */
    public void onEventAsync(ItemHolder3 data) {
        Message msg = mHandler.obtainMessage(MSG_ADD_CATEGORY, data.item);
        msg.sendToTarget();
    }

    /**
     * Code 2 returns from the settings screen: on API 30 and above the scan is re-triggered by
     * posting InitEvent if access is now granted, otherwise the screen closes with a toast. Code
     * 102 requests the permission again and either posts InitEvent or finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_REGAIN_FILE_PERMISSION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        EventBus.getDefault().post(new InitEvent());
                    } else {
                        Toast.makeText(this, R.string.rr, Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                break;
            case REQUEST_OPEN_SETTINGS:
                DeviceUtils.requestPermission(this, StringDecoder.decode(""), new Tracker2() {
                    @Override
                    public void onDenied(String... permissions) {
                        SpecialCleanActivity.this.finish();
                    }

                    @Override
                    public void onGranted() {
                        EventBus.getDefault().post(new InitEvent());
                    }

                    @Override
                    public void onDeniedForever(String... permissions) {
                        SpecialCleanActivity.this.finish();
                    }
                });
                break;
        }
    }

    /**
     * When the launch extra matches, back goes to MainActivity with CLEAR_TOP and closes this
     * screen; otherwise the default back behaviour applies.
     */
    @Override
    public void onBackPressed() {

        if (from != null && from.equals(StringDecoder.decode(""))) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Starts a new scan with fresh categories; groups is not cleared here, so groups reported by
     * this scan are appended after the existing rows.
     */
    public void onEventMainThread(EmptyHolder4 data) {
        new FileScanThread(this, createCategories()).start();
    }

    /**
     * Item id 1 is the one added in onCreateOptionsMenu and opens FileRecycleActivity; the home
     * button acts like back. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 1:
                Intent i = new Intent(this, FileRecycleActivity.class);
                startActivity(i);
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }


    /**
     * Applies removals reported for one category. If the removed count equals the group's count,
     * the group is emptied, its size zeroed and it is marked cleaned. Otherwise each removed path
     * is matched to its first equal item, and that item's endTime is subtracted from totalSize.
     * For example, removing 2 of 5 files sized 3 MB and 1 MB lowers a 20 MB total to 16 MB.
     */
    public void onEventMainThread(ItemsRemovedEvent ev) {
        synchronized (groups) {
            for (int i = 0; i < groups.size(); ++i) {
                ChildItem<CleanGroup> group = groups.get(i);
                if (group.data.category != ev.group) {
                    continue;
                }
                // The fast path compares only counts, not paths: it assumes the removed list is
                // exactly the group's items.
                if (group.data.items.size() == ev.removed.size()) {
                    group.data.items.clear();
                    group.data.totalSize = 0;
                    if (group.data.items.size()==0
                    ) {
                        group.data.cleaned = true;
                    }

                } else {
                    for (PersistedState item : ev.removed) {
                        for (int n = 0; n < group.data.items.size(); ++n) {
                            if (item.value.equals(group.data.items.get(n).value)) {
                                group.data.totalSize -= group.data.items.get(n).endTime;
                                group.data.items.remove(n);
                                // break stops after the first match, so each removed entry takes
                                // away at most one item even if paths repeat.
                                break;
                            }
                        }
                    }
                }

            }

            // Runs once after all groups are processed and also calls notifyDataSetChanged, so
            // rows and header total both reflect the removals.
            updateTotalSize();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Drawable drawable = TextDrawable.inflate(this, R.xml.w);
        // The item id 1 must match the case in onOptionsItemSelected; the empty title leaves the
        // icon as the only visible label.
        menu.add(0, 1, 0, "").setIcon(drawable).

                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // A grant posts InitEvent; a denial or empty result shows a dialog that cannot be
            // cancelled, offering app settings with code 102 or closing the screen.
            case REQUEST_GET_FILE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new InitEvent());
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SpecialCleanActivity.this);
                    builder.setTitle(R.string.pt);
                    builder.setMessage(R.string.pu);
                    builder.setPositiveButton(R.string.tu, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DeviceUtils.openAppSettings(SpecialCleanActivity.this, REQUEST_OPEN_SETTINGS);
                            dialog.dismiss();
                        }
                    }).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SpecialCleanActivity.this.finish();
                            dialog.dismiss();
                        }
                    }).setCancelable(false).show();
                }
                break;

        }
    }

    /**
     * Unregisters so EventBus stops delivering scan events to a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Analytics.trackScreen(StringDecoder.decode(""));
    }

    /**
     * Called on a background thread when scanning ends. The content switch is padded so scanning
     * lasts about 3.7 s from loadTime: if loadTime was 1000 ms ago the message is delayed 2700 ms,
     * and if more than 3700 ms have passed the negative delay is treated by Handler as no delay.
     */
    public void onEventAsync(ScanFinishedEvent data) {
        if (loadTime != 0) {
            long remaining = (long) (3700) - (System.currentTimeMillis() - loadTime);
            mHandler.sendEmptyMessageDelayed(MSG_SCAN_FINISHED_UI_UPDATE, remaining);
        } else {
            finished = true;
        }
    }
}
