/*
 * Feeds an AdapterView with app and file rows. It keeps its own copy of the ChildItem list, and
 * getView fills each row's icon, title and formatted size from the wrapped AppItem2. The icon
 * comes first from the category and then from the type. Its sources are a resource, an APK archive
 * on disk, a video thumbnail, an image load through TargetBuilder, an installed package's icon via
 * loadAppIcon, or the item's own bitmap. filterItems edits only the copied list, so the caller's
 * list is left as it was.
 */
package app.core;

import android.text.format.Formatter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppListAdapter7 extends BaseAdapter {
    public final Context context;
    /**
     * Loaded once in the constructor and reused as the fallback whenever an APK archive yields no
     * icon.
     */
    public final Drawable defaultIcon;
    public final LayoutInflater inflater;
    /**
     * The adapter's private copy of the constructor's list; getItem, getCount, getView and
     * filterItems all read or change this copy only.
     */
    public final List<ChildItem<AppItem2>> items;

    public AppListAdapter7(Context context, List<ChildItem<AppItem2>> list) {
        this.context = context;
        // Copying means removals in filterItems never reach the caller's list, and later changes
        // to the caller's list are not seen here.
        this.items = new ArrayList(list);
        this.defaultIcon = context.getResources().getDrawable(android.R.drawable.sym_def_app_icon);
        this.inflater = LayoutInflater.from(context);
    }

    @Override // android.widget.Adapter
    public ChildItem<AppItem2> getItem(int i) {
        // An index outside the list makes get throw; the exception is logged and null is returned,
        // which getView turns into a blank View.
        try {
            return this.items.get(i);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With z true, removes every entry whose AppItem2.type is 4 and keeps the rest; with z false,
     * empties the list entirely. Removal goes through the Iterator, because removing through the
     * list inside this loop would throw ConcurrentModificationException.
     */
    public void filterItems(boolean z) {
        if (z) {
            Iterator<ChildItem<AppItem2>> it = this.items.iterator();
            while (it.hasNext()) {
                if (it.next().data.type == 4) {
                    it.remove();
                }
            }
            return;
        }
        this.items.clear();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        List<ChildItem<AppItem2>> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // Every row reports id 0, so ids carry no meaning here, and BaseAdapter's hasStableIds
        // stays false by default.
        return 0L;
    }

    @Override // android.widget.Adapter
    public View getView(int i, View view, ViewGroup viewGroup) {
        ChildItem<AppItem2> item = getItem(i);
        // A position with no item gets a plain empty View instead of an inflated row.
        if (item == null) {
            return new View(this.context);
        }
        AppItem2 appItem = item.data;
        View itemView;
        // Reuses the recycled row when one is passed; otherwise inflates R.layout.c7 without
        // attaching it, since an AdapterView adds its children itself and rejects direct adds.
        if (view == null) {
            itemView = this.inflater.inflate(R.layout.c7, viewGroup, false);
        } else {
            itemView = view;
        }
        ImageView iconView = (ImageView) itemView.findViewById(R.id.a4d);
        int category = appItem.category;
        // Category decides first: 1 gets R.drawable.sd, 2 through 5 get R.drawable.oy in the final
        // else, and any other category falls through to the choice by type.
        if (category == 1) {
            iconView.setImageResource(R.drawable.sd);
        } else if (category != 2 && category != 3 && category != 4 && category != 5) {
            int type = appItem.type;
            // Type 23 passes the path to TargetBuilder.loadImage, aimed at R.id.a4d inside this
            // row.
            if (type == 23) {
                BaseTargetBuilder<TargetBuilder> builder = new TargetBuilder(itemView);
                builder.target(R.id.a4d);
                builder.loadImage(appItem.path, true, true, 100, android.R.drawable.sym_def_app_icon, null, 0);
            } else {
                Bitmap bitmap = null;
                Drawable drawable = null;
                // Type 1 reads the icon out of an APK file at path without installing it; flag 1
                // is PackageManager.GET_ACTIVITIES. An empty path leaves drawable null, so
                // setImageDrawable clears the icon. A failed parse or an exception falls back to
                // defaultIcon.
                if (type == 1) {
                    String path = appItem.path;
                    if (!TextUtils.isEmpty(path)) {
                        try {
                            PackageInfo packageArchiveInfo = this.context.getPackageManager().getPackageArchiveInfo(path, 1);
                            if (packageArchiveInfo != null) {
                                // The archive's paths must be set before its icon can be loaded
                                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                                applicationInfo.sourceDir = path;
                                applicationInfo.publicSourceDir = path;
                                drawable = applicationInfo.loadIcon(this.context.getPackageManager());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (drawable == null) {
                            drawable = this.defaultIcon;
                        }
                    }
                    iconView.setImageDrawable(drawable);
                } else if (type == 22) {
                    String path = appItem.path;
                    if (!TextUtils.isEmpty(path)) {
                        bitmap = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(path, 3), 60, 60,
                                2);
                    }
                    if (bitmap != null) {
                        iconView.setImageBitmap(bitmap);
                    } else {
                        iconView.setImageResource(R.drawable.oz);
                    }
                } else if (type == 5) {
                    iconView.setImageResource(R.drawable.s6);
                } else if (type != 2 && type != 4) {
                    if (type == 26) {
                        Drawable appIcon = loadAppIcon(appItem.packageName);
                        if (appIcon != null) {
                            iconView.setImageDrawable(appIcon);
                        } else {
                            iconView.setImageResource(android.R.drawable.sym_def_app_icon);
                        }
                    } else {
                        Bitmap icon = appItem.icon;
                        if (icon != null) {
                            iconView.setImageBitmap(icon);
                        } else {
                            iconView.setImageResource(R.drawable.ox);
                        }
                    }
                } else if (appItem.useGenericIcon) {
                    // Types 2 and 4 land here: useGenericIcon forces R.drawable.ol; otherwise the
                    // installed icon is looked up by package name, with the system default app
                    // icon as fallback.
                    iconView.setImageResource(R.drawable.ol);
                } else {
                    Drawable appIcon = loadAppIcon(appItem.packageName);
                    if (appIcon != null) {
                        iconView.setImageDrawable(appIcon);
                    } else {
                        iconView.setImageResource(android.R.drawable.sym_def_app_icon);
                    }
                }
            }
        } else {
            iconView.setImageResource(R.drawable.oy);
        }
        ((TextView) itemView.findViewById(R.id.cq)).setText(appItem.title);
        ((TextView) itemView.findViewById(R.id.cm)).setText(Formatter.formatFileSize(this.context, appItem.size));
        // 8 is View.GONE; R.id.cu and R.id.cl are hidden on every bind, so a recycled row never
        // keeps them visible.
        itemView.findViewById(R.id.cu).setVisibility(8);
        itemView.findViewById(R.id.cl).setVisibility(8);
        return itemView;
    }

    /**
     * Returns null for a null or empty name and for any exception, such as NameNotFoundException
     * when the package is absent. Flag 8192 is PackageManager.MATCH_UNINSTALLED_PACKAGES, so a
     * package removed with its data kept can still resolve. Callers show the system default icon
     * on null.
     */
    public Drawable loadAppIcon(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            PackageManager packageManager = this.context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(str, 8192);
            if (applicationInfo != null) {
                return applicationInfo.loadIcon(packageManager);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }
}
