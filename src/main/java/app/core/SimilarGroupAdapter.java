/*
 * Shows groups of similar images as a list in which each row holds a grid of thumbnails with
 * selection checkboxes. The outer adapter gives each row's grid an inner adapter for that group's
 * picture list, and tags the grid with that list so a recycled row showing the same group is only
 * refreshed. The inner adapter loads thumbnails with Glide, writes checkbox changes straight into
 * the group's PicItem objects and posts a SelectionChangedEvent on the default EventBus. Tapping a
 * thumbnail opens DetailSimilarImageActivity with a snapshot of the group's paths and selection
 * flags.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.simimage.DetailSimilarImageActivity;
import com.ns.phone.boost.cleaner.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

public class SimilarGroupAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; each group supplies a name and a picture list for one
     * row.
     */
    public final List<ImageGroup> items;
    public final Context context;
    public final LayoutInflater inflater;

    @Override
    public ImageGroup getItem(int i) {
        // A position at or past the end gives null, and getView then leaves the row's content as
        // it was.
        if (i < items.size()) {
            return items.get(i);
        }
        return null;
    }

    public SimilarGroupAdapter(final Context context, List<ImageGroup> items, ListView listView) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they shift whenever groups are added or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImageGroup item = getItem(position);
        GroupHolder holder;
        // The grid lookup is cached in the row's tag, so recycled rows skip findViewById.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.ft, parent, false);
            holder.grid = (MyGridView) convertView.findViewById(R.id.ss);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        if (item != null) {
            // The group name travels into the inner adapter and from there into the detail
            // screen's intent.
            final String groupKey = item.name;
            if (holder.grid != null) {
                // The grid is tagged with the list it shows; reuse its adapter for the same group
                if (holder.grid.getTag() == item.items) {
                    ((ImageAdapter) (holder.grid.getAdapter())).notifyDataSetChanged();
                } else {
                    // A different list needs a new adapter, and tagging the grid with that list
                    // lets the identity check above match the next time this group is bound.
                    ImageAdapter adapter = new ImageAdapter(context, item.items, position, groupKey);
                    holder.grid.setTag(item.items);
                    holder.grid.setAdapter(adapter);
                }
            }
        }
        return convertView;
    }

    public static class ImageAdapter extends BaseAdapter {
        public final LayoutInflater inflater;
        public Context context;
        /**
         * Holds the group's own PicItem objects, so checkbox changes update the group data
         * directly.
         */
        public List<PicItem> items;
        public final String groupKey;

        public ImageAdapter(Context context, List<PicItem> items, int position, String groupKey) {
            this.context = context;
            this.items = items;
            this.groupKey = groupKey;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public PicItem getItem(int i) {
            if (i < items.size()) {
                return items.get(i);
            }
            return null;
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * One listener serves every row: it finds the changed item from the position stored in the
         * checkbox tag rather than capturing it, which keeps it correct on recycled views.
         */
        public final CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int position = (Integer) buttonView.getTag();
                getItem(position).selected = isChecked;
                // The event carries no data, so subscribers must read the selection back from the
                // items.
                EventBus.getDefault().post(new SelectionChangedEvent());
            }
        };

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ImageHolder holder;
            final PicItem item = getItem(position);

            if (convertView == null) {
                holder = new ImageHolder();
                convertView = inflater.inflate(R.layout.fj, parent, false);
                holder.image = (ImageView) convertView.findViewById(com.applovin.sdk.R.id.image);
                holder.checkBox = (CompoundButton) convertView.findViewById(R.id.a7r);
                convertView.setTag(holder);
            } else {
                holder = (ImageHolder) convertView.getTag();
            }
            if (item != null) {
                final String path = item.path;
                if (path != null) {
                    // Load the image file into the thumbnail with a placeholder drawable
                    DrawableTypeRequest<String> request = Glide.with(context).load(path);
                    request.placeholder(R.drawable.g2);
                    request.into(holder.image);
                }
                // The click listener reads the path back from this tag rather than from the item.
                holder.image.setTag(com.applovin.sdk.R.id.image, path);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String pathOnClick = (String) view.getTag(com.applovin.sdk.R.id.image);
                        // A tap on a path that is not an existing regular file is ignored.
                        if (!new File(pathOnClick).isFile())
                            return;
                        Intent intent = new Intent(parent.getContext(), DetailSimilarImageActivity.class);
                        // Snapshot of every picture in the group in list order; for example, three
                        // pictures give three Setting2 entries, each holding a path and its
                        // selected flag.
                        final ArrayList<Setting2> settings = new ArrayList<>();
                        for (PicItem p : items) {
                            settings.add(new Setting2(p.path, p.selected));
                        }
                        // The extras carry the group name, the snapshot, the tapped position and a
                        // preference string read with a default.
                        intent.putExtra(StringDecoder.decode(""), groupKey);
                        intent.putExtra(StringDecoder.decode(""), settings);
                        intent.putExtra(StringDecoder.decode(""), position);
                        intent.putExtra(StringDecoder.decode(""),
                                CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode("")));
                        parent.getContext().startActivity(intent);
                    }
                });
                // The listener is detached first so that restoring a recycled checkbox's state
                // does not fire checkListener, which would overwrite the item at the old tag
                // position and post a spurious event.
                holder.checkBox.setOnCheckedChangeListener(null);
                holder.checkBox.setChecked(item.selected);
                // The tag must hold the new position before the listener is attached again.
                holder.checkBox.setTag(position);
                holder.checkBox.setOnCheckedChangeListener(checkListener);
                // Both branches set visibility, because a recycled view may still show the marker
                // from a previous item.
                if (item.keep) {
                    convertView.findViewById(R.id.qg).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.qg).setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        public static class ImageHolder {
            public ImageView image;
            public CompoundButton checkBox;
        }
    }

    public static class GroupHolder {
        public MyGridView grid;
    }
}
