/*
 * Adapts a list of ChildItem<AppInfo> entries for a list view, inflating a row or recycling one
 * whose child views a ViewHolder caches in the row's tag. Each row's icon is chosen by info.count:
 * a package icon loaded once and cached on the AppInfo, a file image loaded through TargetBuilder,
 * or a fixed drawable. The row also shows the name, a subtitle built from the package name and a
 * count-specific suffix, the formatted cache size, and the selection state in a check box.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import java.io.File;
import java.util.List;

/**
 * Adapter listing items with icon, title, size and a check box.
 */
public class FileListAdapter extends BaseAdapter {
    /**
     * Held by reference, so the adapter always reads the current contents of this list; a null
     * list gives zero rows.
     */
    public final List<ChildItem<AppInfo>> items;
    public final Context context;
    public final LayoutInflater inflater;

    public FileListAdapter(Context context, List<ChildItem<AppInfo>> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a position at or past the end instead of throwing.
        return items != null && items.size() > position ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChildItem<AppInfo> item = (ChildItem<AppInfo>) getItem(position);
        AppInfo info = item.data;
        ViewHolder holder;
        // A null convertView means there is no row to recycle: a fresh row is inflated and its
        // ViewHolder is stored in the tag, so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            View rootView = inflater.inflate(R.layout.e9, parent, false);
            holder = new ViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int type = info.count;
        if (type == 1) {
            // The package icon is looked up from info.summary only on first display and then
            // cached on the AppInfo, so scrolling does not reload it; a null result shows the
            // default drawable instead.
            if (info.icon == null) {
                info.icon = DeviceUtils.getApkIcon(context, info.summary);
            }
            Drawable dr = info.icon;
            if (dr != null) {
                holder.iconView.setImageDrawable(dr);
            } else {
                holder.iconView.setImageResource(R.drawable.nm);
            }
        } else if (type == 3) {
            holder.iconView.setImageResource(R.drawable.o0);
        } else if (type == 4) {
            holder.iconView.setImageResource(R.drawable.sl);
        } else if (type == 2) {
            holder.iconView.setImageResource(R.drawable.oq);
        } else if (type == 0) {
            // Count 0 treats info.summary as a file path and loads that file as an image into the
            // view with id st at 40dp; any failure is printed and the rest of the row is still
            // filled in.
            try {
                TargetBuilder targetBuilder = new TargetBuilder(holder.rootView);
                targetBuilder.id(R.id.st);
                targetBuilder.image(new File(info.summary), DisplayUtils.dpToPx(context, 40));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            holder.iconView.setImageResource(R.drawable.ox);
        }
        holder.titleView.setText(info.name);
        // Subtitle is a decoded prefix, then the package name appended through ViewLogUtils, then
        // a suffix picked by the same count value; counts outside 0 to 4 take the default branch.
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        ViewLogUtils.appendDecoded(sb, info.packageName, "");
        switch (info.count) {
            case 0:
                sb.append(StringDecoder.decode(""));
                break;
            case 1:
                sb.append(StringDecoder.decode(""));
                break;
            case 2:
                sb.append(StringDecoder.decode(""));
                break;
            case 3:
                sb.append(StringDecoder.decode(""));
                break;
            case 4:
                sb.append(StringDecoder.decode(""));
                break;
            default:
                sb.append("");
        }
        holder.subtitleView.setText(sb.toString());
        holder.sizeView.setText(DeviceUtils.formatMemory(item.data.cacheSize));
        holder.checkBox.setChecked(info.selected);
        // Not clickable, so the box does not take the tap itself; it only mirrors info.selected
        // and changes when that value changes and the row is redrawn.
        holder.checkBox.setClickable(false);

        return holder.rootView;
    }

    /**
     * Caches a row's child views, looked up once per inflated row; the icon view is found by an id
     * from the AppLovin SDK's resources, the others by the app's own ids.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView sizeView;
        public CheckBox checkBox;

        public ViewHolder(View view) {
            rootView = view;
            iconView = view.findViewById(com.applovin.sdk.R.id.icon);
            ImageView nextIcon = view.findViewById(R.id.st);
            titleView = view.findViewById(R.id.sy);
            subtitleView = view.findViewById(R.id.sp);
            sizeView = view.findViewById(R.id.kv);
            checkBox = view.findViewById(R.id.gz);
        }
    }
}
