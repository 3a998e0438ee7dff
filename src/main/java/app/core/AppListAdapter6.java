package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppListAdapter6 extends BaseAdapter {

    public interface ChangeListener {}

    public ChangeListener listener;

    public final Set<AppEntry> selectedItems = new HashSet<>();

    public List<AppEntry> items = new ArrayList<>();

    public boolean notifyPending;

    public Handler handler;

    public final LayoutInflater inflater;

    public final PackageManager packageManager;

    public final Context context;

    public AppListAdapter6(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(StringDecoder.decode(""));
        this.packageManager = context.getPackageManager();

    }

    public final void fillInstalledApps(Collection out, List list) {
        List cached = AppListProvider.getCachedList();
        ArrayList arrayList = new ArrayList(cached);
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo installed : pm.getInstalledApplications(0)) {
            if (arrayList.remove(installed.packageName)) {
                if (list.remove(installed.packageName)) {
                    String label = installed.loadLabel(pm).toString();
                    out.add(new AppEntry(label, installed, 8, true));
                } else {
                    String label = installed.loadLabel(pm).toString();
                    final int index = arrayList.indexOf(installed.packageName);
                    String packageName = installed.packageName;
                    AppEntry entry = new AppEntry(label, packageName, 6);
                    entry.checked = false;
                    entry.info = installed;
                    entry.sortIndex = index;
                    out.add(entry);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items.get(position).hasId()) {
            AppEntry entry = items.get(position);
            final ViewHolder holder;

            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.c9, parent, false);
                holder = new ViewHolder();
                holder.titleView = convertView.findViewById(R.id.xy);
                holder.iconView = convertView.findViewById(R.id.xw);
                holder.checkBox = convertView.findViewById(R.id.d7);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            holder.checkBox.setChecked(entry.checked);

            if (this.showHtml) {
                holder.titleView.setText(Html.fromHtml(entry.packageName));
            } else {
                holder.titleView.setText(entry.getLabel());
            }

            ImageLoader.instance.load(entry.id, android.R.drawable.sym_def_app_icon, holder.iconView);
        } else {
            AppEntry entry = items.get(position);
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.c_, parent, false);
            }
            TextView titleView = convertView.findViewById(R.id.xy);
            titleView.setText(entry.label);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).hasId() ? 0 : 1;
    }

    /** Adds or removes the section headers that match the priorities present in the list. */
    public void updateSections() {
        boolean n1 = false;
        boolean o1 = false;
        boolean n2 = false;
        boolean o2 = false;
        boolean n3 = false;
        boolean o3 = false;
        boolean n4 = false;
        boolean o4 = false;

        for (AppEntry entry : items) {
            final int p = entry.priority;
            if (p == 1) {
                n1 = true;
            } else if (p == 4) {
                n2 = true;
            } else if (p == 6) {
                n3 = true;
            } else if (p == 8) {
                n4 = true;
            } else if (p == 9) {
                o2 = true;
            } else if (p == 7) {
                o1 = true;
            } else if (p == 5) {
                o4 = true;
            } else if (p == 3) {
                o3 = true;
            }
        }

        final Context context = this.context;
        if (n1 && !o3) {
            String str1 = context.getString(R.string.qo);
            String str2 = "";
            items.add(new AppEntry(str1, str2, 3));
        } else if (!n1 && o3) {
            String str1 = context.getString(R.string.qo);
            String str2 = "";
            items.remove(new AppEntry(str1, str2, 3));
        }

        if (n2 && !o4) {
            String str1 = context.getString(R.string.c_);
            String str2 = "";
            items.add(new AppEntry(str1, str2, 5));
        } else if (!n2 && o4) {
            String str1 = context.getString(R.string.c_);
            String str2 = "";
            items.remove(new AppEntry(str1, str2, 5));
        }

        if (n4 && !o2) {
            String str1 = context.getString(R.string.sg);
            String str2 = "";
            items.add(new AppEntry(str1, str2, 9));
        } else if (!n4 && o2) {
            String str1 = context.getString(R.string.sg);
            String str2 = "";
            items.remove(new AppEntry(str1, str2, 9));
        }

        if (n3 && !o1) {
            String str1 = context.getString(R.string.c9);
            String str2 = "";
            items.add(new AppEntry(str1, str2, 7));
        } else if (!n3 && o1) {
            String str1 = context.getString(R.string.c9);
            String str2 = "";
            items.remove(new AppEntry(str1, str2, 7));
        }

        Collections.sort(items);

        super.notifyDataSetChanged();

        if (this.notifyPending) {
            this.notifyPending = false;

            if (this.listener != null) {
                LockerHomeFragment listener = (LockerHomeFragment)this.listener;
            }
        }
    }

    public static class ViewHolder {

        /** The title view. */
        public TextView titleView;

        /** The icon view. */
        public ImageView iconView;

        /** The check box. */
        public CheckBox checkBox;
    }
    public boolean showHtml;
}
