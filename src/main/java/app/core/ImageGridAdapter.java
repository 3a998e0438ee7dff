/*
 * Adapts a list of Group3 entries for an expandable list. Each group header shows a name, a
 * formatted size and a tri-state checkbox, and each child row lays out three media thumbnails side
 * by side. Selection lives in each item's PersistedState.active and in the group's info.count (0
 * none, 1 some, 2 all). The item and group check listeners keep the two in step, call
 * notifyDataSetChanged and then ask the owning activity to refresh its summary. Clicking a video
 * cell opens the file through a FileProvider URI, and clicking an image cell opens
 * DetailSimilarImageActivity with the whole group.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.PinnedHeaderListView;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanGridViewActivity;
import com.ns.phone.boost.cleaner.app.whatsapp.SpecialCleanGridViewActivity.AdapterCallbackImpl;
import com.ns.phone.boost.cleaner.simimage.DetailSimilarImageActivity;
import com.ns.phone.boost.cleaner.view.indeterminatable.IndeterminateCheckBox;
import com.ns.phone.boost.cleaner.view.indeterminatable.IndeterminateCheckBox.TriStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseExpandableAdapter {
    public Context context = null;
    /**
     * Groups to display. Each group's children list drives the grid cells, while its items list
     * drives selection counting and the image detail extras.
     */
    public List<Group3> items = null;
    public final LayoutInflater inflater;
    
	/**
	 * The list argument is not stored; only the context, the groups and an inflater built from the
	 * context are kept.
	 */
	public ImageGridAdapter(Context context, ArrayList<Group3> items, ListView list) {
		this.items = items;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

    /**
     * The check listeners cast this to AdapterCallbackImpl to reach the owning activity, so any
     * other implementation set here fails there with a ClassCastException.
     */
    public SelectionListener selectionListener = null;
    public PinnedHeaderListView.PinnedHeaderCallback headerCallback = null;
    public PinnedHeaderListView listView = null;
	
	/**
	 * Reads the {group, row, column} tag set by getChildView and turns it back into a child index:
	 * row 2, column 1 gives 2*3 + 1 = 7.
	 */
	public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            Object[] tag = (Object[]) v.getTag(R.layout.fj);
            int groupPos = (Integer) tag[0];
            int childRow = (Integer) tag[1];
            int childIndex = (Integer) tag[2];
            List<ChildItem<PersistedState>> childItems = items.get(groupPos).children;
            int row = (childRow * 3) + childIndex;
            PersistedState ps = childItems.get(row).data;
            Category c = ps.extra;
            if (c == Category.VIDEOS) {
                Intent intent = new Intent(StringDecoder.decode(""));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File file = new File(ps.value);
                Uri contentUri = null;
                // getUriForFile throws when the provider cannot map the file. The exception is
                // logged, and the null URI then ends the click with a toast.
                try {
                    contentUri = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
                } catch (Exception e) {
                    Analytics3.logException(e);
                }
                if (contentUri == null) {
                    AppHelper.showToast(context.getApplicationContext(), context.getString(R.string.vy), Toast.LENGTH_SHORT);
                    return;
                }
                intent.setDataAndType(contentUri, StringDecoder.decode(""));
                // Grants the receiving activity read access to the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // If no activity can handle the intent, or the start fails for any other
                    // reason, the user sees the same toast instead of the app crashing.
                    context.startActivity(intent);
                } catch (Exception e) {
                    AppHelper.showToast(context.getApplicationContext(), context.getString(R.string.vy), Toast.LENGTH_SHORT);
                }
                
            } else if (c == Category.IMAGES) {
                Intent intent = new Intent(context, DetailSimilarImageActivity.class);
                // Every entry of the group's items list is passed, not just the clicked one,
                // together with the clicked position computed from the children grid.
                ArrayList<Setting2> params = new ArrayList<>();
                for (ChildItem<PersistedState> child : items.get(groupPos).items) {
                    PersistedState state = child.data;
                    params.add(new Setting2(state.value, state.active));
                }
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
                intent.putExtra(StringDecoder.decode(""), params);
                intent.putExtra(StringDecoder.decode(""), row);
                intent.putExtra(StringDecoder.decode(""),
                        CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode("")));
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    AppHelper.showToast(context.getApplicationContext(), context.getResources().getString(R.string.vy), Toast.LENGTH_SHORT);
                }
            }
        }
    };
	
	/**
	 * The tag is {PersistedState, groupPos}, set in getChildView while this listener was detached,
	 * so binding a cell does not trigger it.
	 */
	public final CompoundButton.OnCheckedChangeListener itemCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Object[] tag = (Object[]) buttonView.getTag();
            int groupPos = (Integer) tag[1];
            ((PersistedState) tag[0]).active = isChecked;
            Group3 group = (Group3) getChild(groupPos, -1);
            // Recomputes the group's tri-state from scratch. With 5 items and 3 active the count
            // becomes 1 (partial). An empty items list matches the first test and becomes 2.
            int rowCount = 0;
            for (ChildItem<PersistedState> item : group.items) {
                if (item.data.active) {
                    rowCount++;
                }
            }
            if (rowCount == group.items.size()) {
                group.info.count = 2;
            } else if (rowCount == 0) {
                group.info.count = 0;
            } else {
                group.info.count = 1;
            }
            // Rebinds the views so the group header checkbox picks up the new count.
            notifyDataSetChanged();
            // The summary is refreshed only once the activity has its adapter set.
            if (selectionListener != null) {
                SpecialCleanGridViewActivity activity = ((AdapterCallbackImpl) selectionListener).outer;
                if (activity.adapter != null) {
                    activity.refreshSummary();
                }
            }
        }
    };
    
    /**
     * The tag is {Info, groupPos} from getGroupView. TRUE selects all, while FALSE and null both
     * clear, so this path stores only 0 or 2 and one of the two loops below always runs.
     */
    public final TriStateListener groupCheckListener = new TriStateListener() {
        
        @Override
        public void onStateChanged(IndeterminateCheckBox checkBox, Boolean value) {
            Object[] tag = (Object[]) checkBox.getTag();
            int groupPos = (Integer) tag[1];
            Info info = (Info) tag[0];
            if (value == Boolean.TRUE) {
                info.count = 2;
            } else {
                info.count = 0;
            }
            Group3 group = (Group3) getChild(groupPos, -1);
            // The group's state mirrors the header count before its items are updated to match.
            group.state = info.count;
            if (group.state == 2) {
                for (ChildItem<PersistedState> child : group.items) {
                    PersistedState ps = child.data;
                    ps.active = true;
                }
            } else if (group.state == 0) {
                for (ChildItem<PersistedState> child : group.items) {
                    PersistedState ps = child.data;
                    ps.active = false;
                }
            }
            notifyDataSetChanged();
            if (selectionListener != null) {
                SpecialCleanGridViewActivity activity = ((AdapterCallbackImpl) selectionListener).outer;
                if (activity.adapter != null) {
                    activity.refreshSummary();
                }
            }
        }
    };
	
	/**
	 * Returns the number of three-cell rows, rounding up: 7 children give 7/3 + 1 = 3 rows, and 6
	 * give exactly 2.
	 */
	@Override
	public int getChildrenCount(int groupPos) {
		int result = items.get(groupPos).children.size();
		if(result%3 > 0){
			return result/3 + 1;
		}
		return (result)/3;
	}

	@Override
	public View getGroupView(int groupPos, View convertView, ViewGroup parent) {
	    // getChild with -1 returns the Group3 itself rather than one of its children.
	    Group3 group = (Group3) getChild(groupPos, -1);
        Info info = group.info;
	    GroupViewHolder holder;
        // Inflates the header and caches its view lookups once; a recycled header takes its holder
        // from the tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.e_, parent, false);
            holder = new GroupViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.ks);
            holder.subtitle = (TextView) convertView.findViewById(R.id.kt);
            holder.icon = (ImageView) convertView.findViewById(R.id.kr);
            convertView.findViewById(R.id.t1);
            holder.groupCheckBox = (IndeterminateCheckBox) convertView.findViewById(R.id.gz);
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.title.setText(info.name);
        holder.subtitle.setText(DeviceUtils.formatMemory(info.timestamp));
        // This background is overwritten below by the expanded branch, so the expanded flag
        // decides the final icon.
        if(info.enabled){
            holder.icon.setBackgroundDrawable(TextDrawable.inflate(context, R.xml.a7));
        }else{
            holder.icon.setBackgroundDrawable(TextDrawable.inflate(context, R.xml.a6));
        }
        // The t1 view is shown only for an expanded group that has items.
        if(group.expanded){
            if(group.items.size() > 0) {
                convertView.findViewById(R.id.t1).setVisibility(View.VISIBLE);
            }else{
                convertView.findViewById(R.id.t1).setVisibility(View.INVISIBLE);
            }
            holder.icon.setBackgroundDrawable(TextDrawable.inflate(context, R.xml.a7));
        } else {
            convertView.findViewById(R.id.t1).setVisibility(View.INVISIBLE);
            holder.icon.setBackgroundDrawable(TextDrawable.inflate(context, R.xml.a6));
        }
        // The listener is detached while the state is set from info.count, so rebinding does not
        // fire groupCheckListener and reset the group's items. It is attached again after the tag
        // is updated.
        holder.groupCheckBox.listener = null;
        // A count of 0 maps to unchecked, 2 to checked and 1 to the indeterminate null state. Any
        // other count leaves whatever state a recycled checkbox already had.
        if (info.count == 0) {
            holder.groupCheckBox.setState(false);
        } else if (info.count == 2) {
            holder.groupCheckBox.setState(true);
        } else if (info.count == 1) {
            holder.groupCheckBox.setState(null);
        }
        holder.groupCheckBox.setTag(new Object[]{info, groupPos});
        holder.groupCheckBox.listener = groupCheckListener;
		return convertView;
	}

	@Override
	public View getChildView(final int groupPos, int childPos, View convertView, ViewGroup parent) {
        LinearLayout result;
        // A new row is a horizontal layout with weight sum 3 holding three inflated cells. Each
        // cell's width is forced to 0 with weight 1, so the three share the row width equally
        // whatever the inflated layout asked for.
        if (convertView == null) {
            result = new LinearLayout(context);
            result.setOrientation(LinearLayout.HORIZONTAL);
            result.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            result.setWeightSum(3);
            result.setPadding(DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 0), DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 0));
            for (int index = 0; index < 3; index++) {
                View child = inflater.inflate(R.layout.fj, result, false);
                ItemViewHolder holder = new ItemViewHolder();
                holder.thumbnail = (ImageView) child.findViewById(com.applovin.sdk.R.id.image);
                holder.itemCheckBox = (CompoundButton) child.findViewById(R.id.a7r);
                holder.badge = (ImageView) child.findViewById(R.id.a5n);
                child.setTag(holder);
                child.setPadding(DisplayUtils.dpToPx(context, 4), DisplayUtils.dpToPx(context, 4), DisplayUtils.dpToPx(context, 4),
                        DisplayUtils.dpToPx(context, 4));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                if (layoutParams == null) {
                    child.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                } else {
                    if (layoutParams.weight != 1 || layoutParams.width != 0 || layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        layoutParams.width = 0;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.weight = 1;
                        child.setLayoutParams(layoutParams);
                    }
                }
                result.addView(child);
            }
        } else {
            result = (LinearLayout) convertView;
        }
        // Every bind resets all three cells, because a recycled row may have shown other items
        // before.
        for (int index = 0; index < 3; index++) {
            View child = result.getChildAt(index);
            ItemViewHolder holder = (ItemViewHolder) child.getTag();
            holder.itemCheckBox.setVisibility(View.VISIBLE);
            holder.thumbnail.setBackgroundColor(context.getResources().getColor(R.color.j6));
            // The cell index is childPos*3 + index: row 2, column 1 is child 7, and it is drawn
            // only if the group has more than 7 children.
            if (items.get(groupPos).children.size() > childPos * 3 + index) {
                int curPos = (childPos * 3 + index);
                // The row holding the first child gets 4dp top padding, and the row holding the
                // last child gets 4dp bottom padding.
                if (curPos == 0) {
                    result.setPadding(DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 4),
                            DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 0));
                }
                if (curPos == items.get(groupPos).children.size() - 1) {
                    result.setPadding(DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 0),
                            DisplayUtils.dpToPx(context, 8), DisplayUtils.dpToPx(context, 4));
                }
                ChildItem<PersistedState> child2 = items.get(groupPos).children.get(curPos);
                // Stores {groupPos, childPos, index} under a resource key so itemClickListener can
                // locate the child again, while the holder stays in the plain tag.
                child.setTag(R.layout.fj, new Object[] {groupPos, childPos, index});
                PersistedState ps = child2.data;
                Category c = ps.extra;
                // Videos also show the badge. Both kinds load a 64dp square thumbnail of the path
                // through Glide.
                if (c == Category.VIDEOS) {
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    holder.badge.setVisibility(View.VISIBLE);
                    int dimen = DisplayUtils.dpToPx(context, 64);
                    DrawableTypeRequest request = Glide.with(context).load(ps.value);
                    request.super_ = R.drawable.op;
                    request.break_(dimen, dimen);
                    request.into(holder.thumbnail);

                } else if (c == Category.IMAGES) {
                    holder.thumbnail.setVisibility(View.VISIBLE);
                    int dimen = DisplayUtils.dpToPx(context, 64);
                    DrawableTypeRequest request = Glide.with(context).load(ps.value);
                    request.super_ = R.drawable.op;
                    request.break_(dimen, dimen);
                    request.into(holder.thumbnail);
                }
                // Detaching before setChecked stops the restored state from running
                // itemCheckListener against the newly bound item.
                holder.itemCheckBox.setOnCheckedChangeListener(null);
                holder.itemCheckBox.setChecked(ps.active);
                holder.itemCheckBox.setTag(new Object[]{ps, groupPos});
                holder.itemCheckBox.setOnCheckedChangeListener(itemCheckListener);
                child.setOnClickListener(itemClickListener);
            } else {
                holder.thumbnail.setVisibility(View.INVISIBLE);
                holder.itemCheckBox.setVisibility(View.GONE);
                holder.badge.setVisibility(View.GONE);
                child.setOnClickListener(null);
            }
        }

		return result;
	}

	/**
	 * A childPos of -1 is a sentinel used inside this class to return the Group3 itself; other
	 * values index its children list.
	 */
	@Override
	public Object getChild(int groupPos, int childPos) {
	    if (childPos == -1) {
	        return items.get(groupPos);
	    }
	    return items.get(groupPos).children.get(childPos);
	}
	
	@Override
	public int getGroupCount() {
		return items.size();
	}

    /**
     * Cached header views, kept in the header view's plain tag.
     */
    public static class GroupViewHolder {
        public TextView title;
        public TextView subtitle;
        public ImageView icon;
        public IndeterminateCheckBox groupCheckBox;
    }

    /**
     * Cached views of one grid cell, kept in the cell's plain tag.
     */
    public static class ItemViewHolder {
        public ImageView thumbnail;
        public CompoundButton itemCheckBox;
        public ImageView badge;
    }

    /**
     * Declares no methods; it serves only as the type of selectionListener.
     */
    public static interface SelectionListener {
    }
}
