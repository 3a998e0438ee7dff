/*
 * Adapts a list of TimerState groups for an expandable list. Each group header shows a day-offset
 * text, a badge chosen by the running flag, and a tri-state checkbox. Each child row lays out
 * three consecutive items of the group's pending list side by side. Child checkboxes write
 * SettingItem.enabled and notify the SelectionListener. The header checkbox sets every entry of
 * the group's listeners list on or off, records that in group.count, then asks the list to redraw.
 * Tapping an item starts a viewer chosen by its priority value.
 */
package app.core;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.simimage.DetailSimilarImageActivity;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;
import com.ns.phone.boost.cleaner.view.indeterminatable.IndeterminateCheckBox;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GroupedListAdapter extends BaseExpandableAdapter {
    public PinnedHeaderListView.PinnedHeaderCallback headerCallback = null;
    /**
     * Each group's pending list supplies the child items, and getRowCount, getChild and
     * getGroupCount index straight into this list, so it has to be set before the adapter is used.
     */
    public List<TimerState> groups = null;
    public Context context = null;
    public final LayoutInflater inflater;
    /**
     * Optional; when null, child checkbox changes are stored without any callback.
     */
    public SelectionListener selectionListener = null;

    @Override
    public int getRowCount(int group) {
        // Each row holds three items, so the row count is size divided by 3, rounded up: 7 items
        // give 2 + 1 = 3 rows, 6 give 2, and 0 give 0.
        int size = groups.get(group).pending.size();
        if (size % 3 > 0) {
            return size / 3 + 1;
        } else {
            return size/3;
        }
    }

    public GroupedListAdapter(List<TimerState> groups, final Context context, ListView listView) {
        this.groups = groups;
        this.context = context;
        // The inflater is created once from the context and reused for every header and cell.
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, final ViewGroup parent) {
        GroupHolder holder = null;
        final TimerState group = groups.get(groupPosition);
        // Headers are recycled: a new one is inflated only when the list offers none, and the
        // holder kept in its tag caches the three child views so findViewById runs once per view.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.kf, parent, false);
            holder = new GroupHolder();
            holder.dateText = convertView.findViewById(R.id.jc);
            holder.badgeView = convertView.findViewById(R.id.r0);
            holder.checkBox = convertView.findViewById(R.id.h1);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        Calendar cal = group.lastTime;
        // cal2 becomes the start of the current local day (hour, minute and second zeroed), so the
        // difference below is measured from midnight.
        Calendar cal2 = Calendar.getInstance();
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        long timeNow = cal.getTime().getTime()/1000;
        long timeThen = cal2.getTime().getTime()/1000;
        // The difference is in seconds, turned into whole days by integer division that truncates
        // toward zero, then raised by 7. For example, lastTime 5 days before today's midnight
        // gives -432000 / 3600 / 24 = -5, then +7 = 2, which is below 4 and picks colour h9. Noon
        // today gives 43200 / 3600 / 24 = 0, then 7, which picks colour in.
        int delta = (int)((timeNow - timeThen)/3600/24 + 7);
        if (delta < 4) {
            holder.dateText.setTextColor(context.getResources().getColor(R.color.h9));
        } else {
            holder.dateText.setTextColor(context.getResources().getColor(R.color.in));
        }
        Resources res = context.getResources();
        TextView dateNumTextView = holder.dateText;
        // The day value is the single format argument for string resource wq.
        ViewLogUtils.setHtmlText(res, R.string.wq, new Object[]{Integer.valueOf(delta)}, dateNumTextView);
        if (group.running) {
            holder.badgeView.setImageDrawable(TextDrawable.inflate(context, R.xml.a6));
        } else {
            holder.badgeView.setImageDrawable(TextDrawable.inflate(context, R.xml.a7));
        }
        // The listener is detached while setState runs, so any callback from this programmatic
        // change cannot reach checkChangeListener and flip the whole group. It is re-attached
        // afterwards.
        holder.checkBox.listener = null;
        // group.count encodes the header state: 2 means checked, 0 means unchecked, and any other
        // value shows the indeterminate (null) state.
        if (group.count == 2) {
            holder.checkBox.setState(true);
        } else if (group.count == 0) {
            holder.checkBox.setState(false);
        } else {
            holder.checkBox.setState(null);
        }
        // The group is stored on the checkbox so the single shared listener can tell which group
        // was toggled.
        holder.checkBox.setTag(group);
        holder.checkBox.listener = this.checkChangeListener;
        return convertView;
    }

    /**
     * One listener instance serves every header. It ignores the reported state and toggles
     * instead: any count other than 2, including the indeterminate state, becomes 2 with every
     * listener enabled, and 2 becomes 0 with all disabled. notifyDataSetChanged then rebinds
     * headers and rows.
     */
    public final IndeterminateCheckBox.TriStateListener checkChangeListener = new IndeterminateCheckBox.TriStateListener() {
        @Override
        public void onStateChanged(IndeterminateCheckBox check, Boolean state) {
            TimerState group = (TimerState) check.getTag();
            List<SettingItem> settings = group.listeners;
            if (group.count != 2) {
                group.count = 2;
                for (SettingItem setting : settings) {
                    setting.enabled = true;
                }
            } else {
                group.count = 0;
                for (SettingItem setting : settings) {
                    setting.enabled = false;
                }
            }
            notifyDataSetChanged();
        }
    };

    @Override
    public View getChildView(final int groupPosition, final int childPosition, View convertView, ViewGroup parent) {
        final LinearLayout parentLayout;
        // A new row container gets three equal-weight cells (weightSum 3), each with an ItemHolder
        // in its tag. A recycled container already has these cells.
        if (convertView == null) {
            parentLayout = new LinearLayout(context);
            parentLayout.setOrientation(LinearLayout.HORIZONTAL);
            parentLayout.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            parentLayout.setWeightSum(3f);
            parentLayout.setPadding(DeviceUtils.dimensionToPx(8), DeviceUtils.dimensionToPx(0), DeviceUtils.dimensionToPx(8), DeviceUtils.dimensionToPx(0));
            // The cell count is three here and in the bind loop below, matching the divisor in
            // getRowCount.
            for (int i = 0; i <= 2; i++) {
                View row = inflater.inflate(R.layout.ke, parentLayout, false);
                row.setPadding(DisplayUtils.dpToPx(context, 4)
                        , DisplayUtils.dpToPx(context, 4)
                        , DisplayUtils.dpToPx(context, 4)
                        , DisplayUtils.dpToPx(context, 4));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)row.getLayoutParams();
                // Each cell's params are forced to width 0, height -2 (WRAP_CONTENT) and weight 1,
                // so the three cells share the row width equally. The row itself uses -1
                // (MATCH_PARENT) width.
                if (null==lp) {
                    row.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
                } else if (lp.weight!=1 || lp.width!=0 || lp.height!=-2) {
                    lp.width = 0;
                    lp.height = -2;
                    lp.weight = 1;
                    row.setLayoutParams(lp);
                }
                ItemHolder holder = new ItemHolder();
                holder.thumbnail = row.findViewById(R.id.a6z);
                holder.selectBox = row.findViewById(R.id.gz);
                holder.icon = row.findViewById(com.applovin.sdk.R.id.icon);
                row.setTag(holder);
                parentLayout.addView(row);
            }
        } else {
            parentLayout = (LinearLayout)convertView;
        }
        // Every cell is rebound on each call because a recycled row still carries its previous
        // binding. Visibility is reset first, since empty cells hide their views further down.
        for (int i = 0; i <= 2;i++) {
            View row = parentLayout.getChildAt(i);
            ItemHolder holder = (ItemHolder) row.getTag();
            holder.thumbnail.setVisibility(View.VISIBLE);
            holder.selectBox.setVisibility(View.VISIBLE);
            // childIndex is the group's item count. A cell's item index is childPosition * 3 + i,
            // so row 2, cell 1 maps to item 7, which is shown only when the group has at least 8
            // items.
            int childIndex = groups.get(groupPosition).pending.size();
            if (childIndex > childPosition*3 + i) {
                // The row holding the first item gets 4 dp top padding, and the row holding the
                // last item gets 4 dp bottom padding. With a single item, both checks match and
                // the second call wins, leaving top padding 0.
                if ((childPosition*3 + i) == 0) {
                    parentLayout.setPadding(DisplayUtils.dpToPx(context,8)
                            , DisplayUtils.dpToPx(context,4)
                            , DisplayUtils.dpToPx(context,8)
                            , DisplayUtils.dpToPx(context,0));
                }
                if ((childPosition*3 + i) == groups.get(groupPosition).pending.size()-1) {
                    parentLayout.setPadding(DisplayUtils.dpToPx(context,8)
                            , DisplayUtils.dpToPx(context,0)
                            , DisplayUtils.dpToPx(context,8)
                            , DisplayUtils.dpToPx(context,4));
                }
                final SettingItem item = groups.get(groupPosition).pending.get(childPosition*3 + i);
                BitmapDrawable defDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.op);
                // priority selects how the cell is drawn. 1 loads item.name with Glide and shows
                // badge s5. 0 loads it with a ThumbnailListener built from item.count and hides
                // the badge. 2 to 4 each show a fixed thumbnail plus a text badge inflated from
                // XML and tinted j9. Other values leave the cell's images as they were.
                if (item.priority==1) {
                    holder.icon.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .load(item.name)
                            .into(holder.thumbnail);
                    holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.s5));
                } else if (item.priority==0) {
                    DrawableRequestBuilder <java.lang.String> setPathRaw = Glide.with(context).load(item.name);
                    setPathRaw.listener(new ThumbnailListener(context, item.count));
                    setPathRaw.into(holder.thumbnail);
                    holder.icon.setVisibility(View.GONE);
                } else if (item.priority==2) {
                    holder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ce));
                    TextDrawable d  = TextDrawable.inflate(context, R.xml.af);
                    d.setTextColor(context.getResources().getColor(R.color.j9));
                    holder.icon.setImageDrawable(d);
                    holder.icon.setVisibility(View.VISIBLE);
                } else if (item.priority==3) {
                    holder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.ca));
                    TextDrawable d  = TextDrawable.inflate(context, R.xml.ag);
                    d.setTextColor(context.getResources().getColor(R.color.j9));
                    holder.icon.setImageDrawable(d);
                    holder.icon.setVisibility(View.VISIBLE);
                } else if (item.priority==4) {
                    holder.thumbnail.setImageDrawable(context.getResources().getDrawable(R.drawable.cc));
                    TextDrawable d  = TextDrawable.inflate(context, R.xml.u);
                    d.setTextColor(context.getResources().getColor(R.color.j9));
                    holder.icon.setImageDrawable(d);
                    holder.icon.setVisibility(View.VISIBLE);
                }
                // The old listener is removed before setChecked, because CompoundButton reports
                // programmatic changes. Otherwise, rebinding a recycled box would write this
                // item's state into the previously bound item.
                holder.selectBox.setOnCheckedChangeListener(null);
                holder.selectBox.setChecked(item.enabled);
                holder.selectBox.setTag(new Object[]{item,groupPosition});
                holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton cb, boolean checked) {
                        // The change goes straight into the shared SettingItem, and then the
                        // optional listener is told.
                        item.enabled = checked;
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged();
                        }
                    }
                });
                // A new click listener captures the current item, replacing the one left from an
                // earlier binding. Each branch returns after trying to launch, so at most one
                // activity is started per tap.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Priority 1 builds an intent whose action, category and MIME type come
                        // from StringDecoder, pointing at item.name.
                        if (item.priority == 1) {
                            Intent rintent = new Intent(StringDecoder.decode(""));
                            rintent.addCategory(StringDecoder.decode(""));
                            // Starting an activity from a context that is not an Activity requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            if (!(context instanceof Activity)) {
                                rintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // The file is exposed through a FileProvider authority formed from the
                            // package name plus a decoded suffix, so the receiver gets a content
                            // URI instead of a file path.
                            Uri data = FileProvider.getUriForFile(context,
                                    context.getPackageName() + StringDecoder.decode(""), new File(item.name));
                            rintent.setDataAndType(data, StringDecoder.decode(""));
                            // Any launch failure, such as no app handling the intent, shows a
                            // short toast through the current Application instead of propagating.
                            try {
                                context.startActivity(rintent);
                            } catch (Exception e) {
                                AppHelper.showToast(ActivityThread.currentApplication(), context.getString(R.string.vy), Toast.LENGTH_SHORT);
                            }
                            return;
                        }
                        if (item.priority == 0) {
                            // Priority 0 opens DetailSimilarImageActivity in this app with a
                            // one-element list holding the item's path (flag false), plus a
                            // boolean extra set to false.
                            Intent intent = new Intent(context, DetailSimilarImageActivity.class);
                            ArrayList<Setting2> items = new ArrayList<Setting2>();
                            Setting2 ii = new Setting2(item.name, false);
                            items.add(ii);
                            intent.putExtra(StringDecoder.decode(""), items);
                            intent.putExtra(StringDecoder.decode(""), false);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                AppHelper.showToast(ActivityThread.currentApplication(), context.getResources().getString(R.string.vy), Toast.LENGTH_SHORT);
                            }
                            return;
                        }
                        if (item.priority == 2 || item.priority == 3) {
                            Intent rintent = new Intent(StringDecoder.decode(""));
                            rintent.addCategory(StringDecoder.decode(""));
                            if (!(context instanceof Activity)) {
                                rintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            Uri data = null;
                            // Priorities 2 and 3 use a content URI from Android N on, where
                            // passing a file URI to another app throws FileUriExposedException for
                            // apps targeting N or later. Older versions get a plain file URI.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                data = FileProvider.getUriForFile(context,
                                        context.getPackageName() + StringDecoder.decode(""), new File(item.name));
                            } else {
                                data = (Uri.fromFile(new File(item.name)));
                            }
                            rintent.setDataAndType(data, StringDecoder.decode(""));
                            try {
                                context.startActivity(rintent);
                            } catch (Exception e) {
                                AppHelper.showToast(ActivityThread.currentApplication(), context.getResources().getString(R.string.vy), Toast.LENGTH_SHORT);
                            }
                            return;
                        }
                        if (item.priority == 4) {
                            Intent rintent = new Intent(StringDecoder.decode(""));
                            rintent.addCategory(StringDecoder.decode(""));
                            if (!(context instanceof Activity)) {
                                rintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            // Priority 4 uses a FileProvider URI on every Android version. The
                            // name is lower-cased before each suffix test, so matching ignores
                            // case, and the first matching suffix decides the type.
                            Uri data = FileProvider.getUriForFile(context,
                                    context.getPackageName() + StringDecoder.decode(""), new File(item.name));
                            // Pick the MIME type from the file extension
                            if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else if (item.name.toLowerCase().endsWith(StringDecoder.decode(""))) {
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            } else {
                                // Names matching none of the listed suffixes get this default
                                // type.
                                rintent.setDataAndType(data, StringDecoder.decode(""));
                            }
                            try {
                                context.startActivity(rintent);
                            } catch (Exception e) {
                                // Unlike the other branches, this toast uses the adapter's context
                                // rather than the current Application.
                                AppHelper.showToast(context, context.getResources().getString(R.string.vy), Toast.LENGTH_SHORT);
                            }
                            return;
                        }
                    }
                });
            } else {
                // Cells past the last item stay in the row so the three-way split is kept. The
                // thumbnail is INVISIBLE so it still takes space, the box and icon are GONE, and
                // clicks are cleared.
                holder.thumbnail.setVisibility(View.INVISIBLE);
                holder.selectBox.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                row.setOnClickListener(null);
            }
        }
        return parentLayout;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition -1 returns the group itself. Any other value indexes pending directly as
        // an item position, and an index outside the list throws IndexOutOfBoundsException.
        if (childPosition==-1) {
            return groups.get(groupPosition);
        } else {
            return groups.get(groupPosition).pending.get(childPosition);
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Caches a header's views. It is created when the header is inflated and kept in the header's
     * tag.
     */
    public static class GroupHolder {
        public IndeterminateCheckBox checkBox;
        public TextView dateText;
        public ImageView badgeView;
    }

    /**
     * Caches one cell's views. It is stored in the cell's tag when the row container is built.
     */
    public static class ItemHolder {
        public CompoundButton selectBox;
        public ImageView icon;
        public ImageView thumbnail;
    }

    /**
     * Called after a child checkbox changes; header toggles do not call it.
     */
    public interface SelectionListener {
        void onSelectionChanged();
    }
}
