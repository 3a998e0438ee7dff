/*
 * Shows a list of ActionData cards, choosing one of three layouts for each item from its
 * actionType and reusing recycled rows through holders kept as the row view's tag. getView
 * inflates a layout and creates the matching BaseViewHolder only when no recycled view is passed
 * in. Otherwise it takes the holder back from the tag. In both cases it then calls bind to fill
 * the widgets from the item. The rating and shortcut holders share the same handling of message,
 * subtitle and condition text, while the family holder fills a single-row GridView through the
 * nested HorizontalAppAdapter.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.app.activity.CleanShortcutActivity;
import com.ns.phone.boost.cleaner.app.activity.FamilyAppActivity;

import java.util.List;
import java.util.Objects;

public class AppListAdapter2 extends BaseAdapter {

    public static final String TAG = AppListAdapter2.class.getSimpleName();
    public final LayoutInflater inflater;
    /**
     * Every count, item and view lookup reads this list; it is kept by reference, not copied, so
     * changes to it show up once the adapter is asked for its views again.
     */
    public final List<ActionData> items;

    public AppListAdapter2(Context context, List<ActionData> items, int paddingLeft, boolean hasHeader) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return (0, 1 and 2), because the framework
        // keeps a separate recycle pool for each view type; adding a card type means changing both
        // methods.
        return 3;
    }

    // Type 1 uses the rating card, type 17 the family apps card, all others the action card.
    @Override
    public int getItemViewType(int position) {
        // Returns a small view-type index rather than the actionType itself, since the framework
        // expects values from 0 to getViewTypeCount() - 1; for example, actionType 17 maps to 2
        // and actionType 6 maps to 0.
        switch (items.get(position).actionType) {
            case 1:
                return 1;
            case 17:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActionData item = items.get(position);
        // A null entry is not bound; whatever recycled view was passed in is handed back
        // unchanged.
        if (item == null) {
            return convertView;
        }
        int type = item.actionType;
        StringDecoder.decode("");
        StringDecoder.decode("");

        BaseViewHolder holder;
        // The layout is picked with the same actionType mapping as getItemViewType, so the holder
        // read from a recycled view in the else branch always belongs to the layout of this
        // position's view type.
        if (convertView == null) {
            if (type == 1) {
                convertView = inflater.inflate(R.layout.fr, parent, false);
                holder = new RatingViewHolder(convertView);
            } else if (type == 17) {
                convertView = inflater.inflate(R.layout.fs, parent, false);
                holder = new FamilyAppViewHolder(convertView);
            } else {
                convertView = inflater.inflate(R.layout.fq, parent, false);
                holder = new ShortcutViewHolder(convertView);
            }
            // Keeping the holder as the tag is what lets the recycled branch skip both inflation
            // and the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }

        // bind runs for new and recycled rows alike, so every field it sets is refilled from the
        // current item.
        holder.bind(item);

        // holder.itemView is the same view as convertView, whether it was just inflated or
        // recycled.
        return holder.itemView;
    }

    /**
     * Caches the four child views of one app cell, so a recycled cell in HorizontalAppAdapter
     * needs no new lookups.
     */
    public static class AppItemViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView label;
        public final TextView sizeText;

        public AppItemViewHolder(View view) {
            this.icon = (ImageView) view.findViewById(R.id.ts);
            this.name = (TextView) view.findViewById(R.id.ae_);
            this.label = (TextView) view.findViewById(R.id.aea);
            this.sizeText = (TextView) view.findViewById(R.id.adk);
        }
    }

    /**
     * Supplies one grid cell per AppInfo for the family-apps card, using each cell's position as
     * its item id.
     */
    public static class HorizontalAppAdapter extends BaseAdapter {
        public final Context context;
        public final List<AppInfo> apps;
        public final LayoutInflater inflater;

        public HorizontalAppAdapter(Context context, List<AppInfo> apps) {
            this.context = context;
            this.apps = apps;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AppInfo app = apps.get(position);
            AppItemViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.g9, parent, false);
                holder = new AppItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (AppItemViewHolder) convertView.getTag();
            }
            Objects.requireNonNull(holder);
            context.getResources().getDrawable(R.drawable.qj);
            throw null;
        }
    }

    /**
     * Fills the rating card: title and subtitle text, an optional condition line, an optional
     * badge, an icon loaded with Glide, and the star rating.
     */
    public static class RatingViewHolder extends BaseViewHolder {
        public TextView subtitle;
        public TextView sizeText;
        public ImageView icon;
        public ImageView badge;
        public TextView title;
        public TextView description;
        public RatingBar ratingBar;

        public RatingViewHolder(View itemView) {
            super(itemView);
            ViewGroup container = (ViewGroup) itemView.findViewById(R.id.gn);
            icon = (ImageView) itemView.findViewById(R.id.rz);
            title = (TextView) itemView.findViewById(R.id.ahv);
            ratingBar = (RatingBar) itemView.findViewById(R.id.d3);
            description = (TextView) itemView.findViewById(R.id.tt);
            subtitle = (TextView) itemView.findViewById(R.id.ahu);
            sizeText = (TextView) itemView.findViewById(R.id.gl);
            badge = (ImageView) itemView.findViewById(R.id.gm);
        }

        @Override
        public void bind(ActionData item) {
            Context context = itemView.getContext();

            // With no message, the title is left as it is and only the subtitle colour is set to
            // the theme's primary text colour; a message fills the title and makes it visible.
            if (TextUtils.isEmpty(item.message)) {
                subtitle.setTextColor(DeviceUtils.getColorAttr(context, android.R.attr.textColorPrimary));
            } else {
                title.setText(item.message);
                title.setVisibility(View.VISIBLE);
            }

            // item.subtitle must not be null on either branch, since both format and replace call
            // methods on it. With a label, subtitle acts as a format pattern, so "Free %s" with
            // label "2 GB" renders as "Free 2 GB" before HTML parsing.
            if (item.label != null) {
                subtitle.setText(Html.fromHtml(String.format(item.subtitle, item.label)));
            } else {
                // Without a label, each newline is replaced with the string StringDecoder returns,
                // because Html.fromHtml does not keep raw newlines as line breaks.
                subtitle.setText(Html.fromHtml(item.subtitle.replace("\n", StringDecoder.decode(""))));
            }

            // An empty condition leaves sizeText showing whatever text it already has.
            if (!TextUtils.isEmpty(item.condition)) {
                sizeText.setText(item.condition);
            }

            // importPath is passed to Glide as the badge image source. The badge is set to GONE
            // explicitly when that source is empty, so a recycled row does not keep an earlier
            // badge.
            if (!TextUtils.isEmpty(item.importPath)) {
                Glide.with(context).load(item.importPath).into(badge);
                badge.setVisibility(View.VISIBLE);
            } else {
                badge.setVisibility(View.GONE);
            }

            // item.title is used as the Glide source for the icon, and the default app icon is
            // shown while the load is pending.
            DrawableTypeRequest glideRequest = Glide.with(context).load(item.title);
            glideRequest.placeholder(android.R.drawable.sym_def_app_icon);
            glideRequest.into(icon);

            // ratio goes to the RatingBar without any scaling, so a value of 4.5 shows four and a
            // half stars on a bar that allows half steps.
            float rating = item.ratio;
            ratingBar.setRating(rating);
        }
    }

    /**
     * Fills the default action card: the shared text handling, an icon taken from a resource or
     * from an installed app, up to three app icons for some types, and a shortcut-creation click
     * for type 16.
     */
    public static class ShortcutViewHolder extends BaseViewHolder {
        public TextView subtitle;
        public ImageView icon;
        public TextView title;
        public TextView description;
        public ViewGroup container;
        public ViewGroup shortcutContainer;
        public ImageView appIcon1;
        public ImageView appIcon2;
        public ImageView appIcon3;

        public ShortcutViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.gn);
            icon = (ImageView) itemView.findViewById(R.id.rz);
            title = (TextView) itemView.findViewById(R.id.ahv);
            description = (TextView) itemView.findViewById(R.id.ahu);
            // In this layout, description uses the view id that RatingViewHolder calls subtitle,
            // and subtitle uses the id it calls sizeText, so the condition text lands in the same
            // place on both cards.
            subtitle = (TextView) itemView.findViewById(R.id.gl);
            itemView.findViewById(R.id.a53);
            ImageView subTitleView = (ImageView) itemView.findViewById(R.id.p5);
            shortcutContainer = (ViewGroup) itemView.findViewById(R.id.a5l);
            appIcon1 = (ImageView) itemView.findViewById(R.id.a5i);
            appIcon2 = (ImageView) itemView.findViewById(R.id.a5j);
            appIcon3 = (ImageView) itemView.findViewById(R.id.a5k);
        }

        @Override
        public void bind(ActionData item) {
            Context context = itemView.getContext();

            if (TextUtils.isEmpty(item.message)) {
                description.setTextColor(DeviceUtils.getColorAttr(context, android.R.attr.textColorPrimary));
            } else {
                title.setText(item.message);
                title.setVisibility(View.VISIBLE);
            }

            if (item.label != null) {
                description.setText(Html.fromHtml(String.format(item.subtitle, item.label)));
            } else {
                description.setText(Html.fromHtml(item.subtitle.replace("\n", StringDecoder.decode(""))));
            }

            if (!TextUtils.isEmpty(item.condition)) {
                subtitle.setText(item.condition);
            }

            int actionType = item.actionType;

            // Type 6 loads the icon of the app named by names.get(0) through ImageLoader, with the
            // default app icon as placeholder. For this type names must be non-null and non-empty,
            // and a null or empty first name leaves the icon unchanged. Every other type treats
            // requestCode as a drawable resource id.
            if (actionType == 6) {
                String app = item.names.get(0);
                if (app != null && !app.equals("")) {
                    ImageLoader.instance.load(app, android.R.drawable.sym_def_app_icon, icon);
                }
            } else {
                icon.setImageResource(item.requestCode);
            }

            // Types 7 and 4 show up to three app icons from names. With one or two entries only
            // those icons are set, and any further names are ignored: a list of five fills
            // appIcon1 to appIcon3 from entries 0 to 2. A null or empty list hides the whole icon
            // row.
            if (actionType == 7 || actionType == 4) {
                if (item.names != null && item.names.size() > 0) {
                    int size1 = item.names.size();
                    shortcutContainer.setVisibility(View.VISIBLE);
                    if (size1 == 1) {
                        appIcon1.setImageDrawable(DeviceUtils.getAppIcon(context, item.names.get(0)));
                        appIcon1.setVisibility(View.VISIBLE);
                    } else if (size1 == 2) {
                        appIcon1.setImageDrawable(DeviceUtils.getAppIcon(context, item.names.get(0)));
                        appIcon1.setVisibility(View.VISIBLE);
                        appIcon2.setImageDrawable(DeviceUtils.getAppIcon(context, item.names.get(1)));
                        appIcon2.setVisibility(View.VISIBLE);
                    } else {
                        appIcon1.setImageDrawable(DeviceUtils.getAppIcon(context, item.names.get(0)));
                        appIcon1.setVisibility(View.VISIBLE);
                        appIcon2.setImageDrawable(DeviceUtils.getAppIcon(context, item.names.get(1)));
                        appIcon2.setVisibility(View.VISIBLE);
                        appIcon3.setImageDrawable(DeviceUtils.getAppIcon(context, item.names.get(2)));
                        appIcon3.setVisibility(View.VISIBLE);
                    }
                } else {
                    shortcutContainer.setVisibility(View.GONE);
                }
            }

            // Only type 16 gets a click listener here, and it is set on the container view.
            if (actionType == 16) {
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // API 26 (Android O) and later call requestCleanShortcut. Earlier versions
                        // call sendShortcutInstallBroadcast with the CleanShortcutActivity class
                        // name, an icon resource and a label string.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            DisplayUtils.requestCleanShortcut(context);
                        } else {
                            DisplayUtils.sendShortcutInstallBroadcast(context, CleanShortcutActivity.class.getName(), R.drawable.ic_boost_shortcut, context.getResources().getString(R.string.dl));
                        }
                        // These ids are looked up inside the clicked container, so they must be
                        // its descendants. On click the condition line is hidden and the a53 view
                        // is shown; two seconds later the a53 view gives way to the p5 view and
                        // the card stops taking clicks.
                        final View titleView = view.findViewById(R.id.a53);
                        final View subTitleView = view.findViewById(R.id.p5);
                        view.findViewById(R.id.gl).setVisibility(View.GONE);
                        titleView.setVisibility(View.VISIBLE);
                        // postDelayed on itemView runs the runnable on the UI thread after 2000
                        // ms.
                        itemView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                titleView.setVisibility(View.GONE);
                                subTitleView.setVisibility(View.VISIBLE);
                                view.setClickable(false);
                            }
                        }, 2000);

                    }
                });
            }
        }
    }

    /**
     * Fills the family-apps card: a one-row grid of app cells sized to fit its content, a "more"
     * text, and a click that opens FamilyAppActivity.
     */
    public static class FamilyAppViewHolder extends BaseViewHolder {
        public ViewGroup container;
        public TextView title;
        public GridView appGrid;
        public TextView moreText;

        public FamilyAppViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.gn);
            title = (TextView) itemView.findViewById(R.id.ahv);
            appGrid = (GridView) itemView.findViewById(R.id.ss);
            moreText = (TextView) itemView.findViewById(R.id.afq);
            // This title comes from string resources, but every bind replaces it with
            // item.message.
            title.setText(itemView.getResources().getString(R.string.ma, itemView.getContext().getString(R.string.by)));
        }

        @Override
        public void bind(ActionData item) {
            List<AppInfo> apps = item.entries;
            // With a null or empty entries list, the grid, the "more" text and the click listener
            // are left untouched, and only the title is updated.
            if (apps != null && apps.size() > 0) {
                final Context context = itemView.getContext();
                // Each column is as wide as size, and the grid is made exactly apps.size() columns
                // wide: if size comes out as 390 px, four apps give a 1560 px grid with all cells
                // in one row. The layout params are LinearLayout ones, so the grid's parent must
                // be a LinearLayout.
                int size = DisplayUtils.dpToPx(itemView.getContext(), 130);
                appGrid.setLayoutParams(new LinearLayout.LayoutParams(apps.size() * size, ViewGroup.LayoutParams.MATCH_PARENT));
                appGrid.setHorizontalScrollBarEnabled(false);
                appGrid.setColumnWidth(size);
                appGrid.setNumColumns(apps.size());
                appGrid.setAdapter(new HorizontalAppAdapter(context, apps));
                appGrid.setFocusable(false);

                String appStore = context.getResources().getString(R.string.a44);
                moreText.setText(String.format(StringDecoder.decode(""), appStore));

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, FamilyAppActivity.class));
                    }
                });
            }
            title.setText(item.message);
        }
    }

    /**
     * Base type for the holder kept as each row's tag. Subclasses look up their views in the
     * constructor and fill them in bind, which getView calls for every new or recycled row.
     */
    public static abstract class BaseViewHolder {
        public View itemView;

        public BaseViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public abstract void bind(ActionData item);
    }
}
