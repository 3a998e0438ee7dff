/*
 * Fills a RecyclerView from a list of NativeAdHolder rows, where each row's total field picks one
 * of six layouts: a three-slot action row, a native ad row, a single icon tile, a section title,
 * and two layouts that get no binding. Binding colours each element from a theme-attribute colour
 * and the row's own colour resource. A resource boolean decides which of the two tints the icon
 * and which goes on the wave and ripple backgrounds. Taps on action slots and icon tiles reach the
 * single clickListener as a view type and slot index pair.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.view.RippleBackgroundLayout;
import com.ns.phone.boost.cleaner.view.WavesBackground;

import java.util.List;

public class CleanItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The rows are held by reference, not copied, so a caller that changes this list must notify
     * the adapter itself.
     */
    public final List<NativeAdHolder> items;
    public final Context context;
    /**
     * May be null, and then taps are ignored. Each handler reads this field at click time, so a
     * listener set after binding still receives clicks.
     */
    public SplashCallback clickListener;

    public CleanItemAdapter(Context context, List<NativeAdHolder> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's total is used directly as the view type, so it must be 0 to 5 to match
        // onCreateViewHolder, which throws for any other value.
        return items.get(position).total;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        NativeAdHolder item = this.items.get(position);
        // When true, the row colour tints the icon and the theme colour goes on waves and ripples;
        // when false, the two swap.
        boolean reverseColor = this.context.getResources().getBoolean(R.bool.i);
        final int primaryColor = DeviceUtils.getColorAttr(context, R.attr.g5);
        if (viewHolder instanceof ActionViewHolder) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            // Only the first three entries are drawn, one per slot, and any further entries are
            // skipped. A null list leaves the slots untouched.
            List<NativeAdHolder.AdItem> adItems = item.items;
            if (adItems != null) {
                for (int i = 0; i < adItems.size(); i++) {
                    NativeAdHolder.AdItem adItem = adItems.get(i);
                    // In each entry, height holds a colour resource id, impressions a string
                    // resource id for the label, and width a drawable resource id for the icon.
                    int itemColor = ContextCompat.getColor(this.context, adItem.height);
                    if (i == 0) {
                        actionViewHolder.label.setText(this.context.getResources().getString(adItem.impressions));
                        Drawable drawable = AppCompatResources.getDrawable(this.context, adItem.width);
                        drawable.setTint(reverseColor ? itemColor : primaryColor);
                        actionViewHolder.icon.setImageDrawable(drawable);
                        actionViewHolder.waves.setWaveColor(reverseColor ? primaryColor : itemColor);
                        actionViewHolder.ripple.setRippleColor(reverseColor ? primaryColor : itemColor);
                        // isClicked decides whether the ripple animates and isLoaded whether the
                        // badge shows. Both branches set the state explicitly, so a recycled
                        // holder does not keep the previous row's animation or badge.
                        if (adItem.isClicked) {
                            actionViewHolder.ripple.startAnimation();
                        } else {
                            actionViewHolder.ripple.stopAnimation();
                        }
                        if (adItem.isLoaded) {
                            actionViewHolder.badge.setVisibility(View.VISIBLE);
                        } else {
                            actionViewHolder.badge.setVisibility(View.GONE);
                        }
                        // The adapter position is kept as the view's tag, where the listener can
                        // read it from the view it receives. The call itself passes view type 0
                        // and slot 0.
                        actionViewHolder.container.setTag(position);
                        actionViewHolder.container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SplashCallback listener = clickListener;
                                if (listener != null) {
                                    listener.onItemClick(view, 0, 0);
                                }
                            }
                        });
                    } else if (i == 1) {
                        actionViewHolder.label2.setText(this.context.getResources().getString(adItem.impressions));
                        Drawable drawable = AppCompatResources.getDrawable(this.context, adItem.width);
                        drawable.setTint(reverseColor ? itemColor : primaryColor);
                        actionViewHolder.icon2.setImageDrawable(drawable);
                        actionViewHolder.waves2.setWaveColor(reverseColor ? primaryColor : itemColor);
                        actionViewHolder.ripple2.setRippleColor(reverseColor ? primaryColor : itemColor);
                        if (adItem.isClicked) {
                            actionViewHolder.ripple2.startAnimation();
                        } else {
                            actionViewHolder.ripple2.stopAnimation();
                        }
                        if (adItem.isLoaded) {
                            actionViewHolder.badge2.setVisibility(View.VISIBLE);
                        } else {
                            actionViewHolder.badge2.setVisibility(View.GONE);
                        }
                        actionViewHolder.container2.setTag(position);
                        actionViewHolder.container2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SplashCallback listener = clickListener;
                                if (listener != null) {
                                    listener.onItemClick(view, 0, 1);
                                }
                            }
                        });
                    } else if (i == 2) {
                        actionViewHolder.label3.setText(this.context.getResources().getString(adItem.impressions));
                        Drawable drawable = AppCompatResources.getDrawable(this.context, adItem.width);
                        drawable.setTint(reverseColor ? itemColor : primaryColor);
                        actionViewHolder.icon3.setImageDrawable(drawable);
                        actionViewHolder.waves3.setWaveColor(reverseColor ? primaryColor : itemColor);
                        actionViewHolder.ripple3.setRippleColor(reverseColor ? primaryColor : itemColor);
                        if (adItem.isClicked) {
                            actionViewHolder.ripple3.startAnimation();
                        } else {
                            actionViewHolder.ripple3.stopAnimation();
                        }
                        if (adItem.isLoaded) {
                            actionViewHolder.badge3.setVisibility(View.VISIBLE);
                        } else {
                            actionViewHolder.badge3.setVisibility(View.GONE);
                        }
                        actionViewHolder.container3.setTag(position);
                        actionViewHolder.container3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SplashCallback listener = clickListener;
                                if (listener != null) {
                                    listener.onItemClick(view, 0, 2);
                                }
                            }
                        });
                    }
                }
            }
        } else if (viewHolder instanceof AdViewHolder) {
            AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
            // Both views start hidden, so a recycled holder, a row without an ad, or a premium
            // user shows nothing. They become visible only after an ad view is attached.
            adViewHolder.adContainer.setVisibility(View.GONE);
            adViewHolder.adDivider.setVisibility(View.GONE);
            if (item.adView != null) {
                if (!CleanApp.isPremium) {
                    // An Android view can have only one parent, so the native ad view is detached
                    // from whatever container last held it before reuse. Its former parent is
                    // emptied entirely.
                    ViewGroup parent = (ViewGroup) item.nativeView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    adViewHolder.adContainer.removeAllViews();
                    NativeAdViewHolder renderer = item.adView;
                    NSNativeAdView nativeView = item.nativeView;
                    // Each ad subview is looked up in the native view and assigned to its field
                    // before createView, so createView receives a native view with these fields
                    // already set.
                    nativeView.mediaView = (NSMediaView) nativeView.findViewById(R.id.bo);
                    nativeView.headlineView = (TextView) nativeView.findViewById(R.id.bm);
                    nativeView.iconView = nativeView.findViewById(R.id.ad_icon);
                    nativeView.bodyView = (TextView) nativeView.findViewById(R.id.bb);
                    nativeView.adChoicesView = (NSAdChoicesView) nativeView.findViewById(R.id.a2_);
                    nativeView.advertiserView = (TextView) nativeView.findViewById(R.id.bc);
                    nativeView.callToActionView = (TextView) nativeView.findViewById(R.id.bt);
                    nativeView.sponsorLabelView = (TextView) nativeView.findViewById(R.id.ad_sponsor_label);
                    nativeView.socialContextView = (TextView) nativeView.findViewById(R.id.b9);
                    View view = renderer.createView(nativeView);
                    // The same single-parent rule applies to the view createView returns, which
                    // may already sit in a parent.
                    ViewParent parent2 = view.getParent();
                    if (parent2 != null) {
                        ((ViewGroup) parent2).removeAllViews();
                    }
                    adViewHolder.adContainer.addView(view);
                    adViewHolder.adContainer.setVisibility(View.VISIBLE);
                    adViewHolder.adDivider.setVisibility(View.VISIBLE);
                }
            }
        } else if (viewHolder instanceof IconViewHolder) {
            // Icon tiles use index as a colour resource and loaded as the label string. A non-zero
            // failed value is inflated as a TextDrawable; 0 takes the plain-drawable path.
            int itemColor = this.context.getResources().getColor(item.index);
            if (item.failed != 0) {
                TextDrawable textDrawable = TextDrawable.inflate(this.context, item.failed);
                textDrawable.setTextColor(reverseColor ? itemColor : primaryColor);
                ((IconViewHolder) viewHolder).iconView.setImageDrawable(textDrawable);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, 0);
                drawable.setTint(reverseColor ? itemColor : primaryColor);
                ((IconViewHolder) viewHolder).iconView.setImageDrawable(drawable);
            }
            ((IconViewHolder) viewHolder).labelView.setText(this.context.getResources().getString(item.loaded));
            ((IconViewHolder) viewHolder).rippleView.setWaveColor(reverseColor ? primaryColor : itemColor);
            ((IconViewHolder) viewHolder).badgeView.setTag(position);
            ((IconViewHolder) viewHolder).badgeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SplashCallback listener = clickListener;
                    if (listener != null) {
                        listener.onItemClick(view, 2, 0);
                    }
                }
            });
        } else if (viewHolder instanceof TitleViewHolder) {
            ((TitleViewHolder) viewHolder).titleView.setText(this.context.getResources().getString(item.loaded));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Type codes match getItemViewType: 0 action row, 1 ad, 2 icon tile, 3 title. Codes 4 and
        // 5 are two layouts that get no binding, so both use EmptyViewHolder.
        if (type == 0) {
            return new ActionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.c4, viewGroup, false));
        }
        if (type == 1) {
            return new AdViewHolder(LayoutInflater.from(this.context).inflate(R.layout.c1, viewGroup, false));
        }
        if (type == 2) {
            return new IconViewHolder(LayoutInflater.from(this.context).inflate(R.layout.c3, viewGroup, false));
        }
        if (type == 3) {
            return new TitleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.c5, viewGroup, false));
        }
        if (type == 4) {
            return new EmptyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.g6, viewGroup, false));
        }
        if (type == 5) {
            return new EmptyViewHolder(LayoutInflater.from(this.context).inflate(R.layout.c2, viewGroup, false));
        }
        // Any other total value fails fast with a formatted message that includes the bad type.
        throw new IllegalArgumentException(MessageFormatter.format("EwoBBRwEC0YSAw4EUxEfFA9L", new StringBuilder(), type));
    }

    /**
     * Holds the single text view of a title row; onBindViewHolder fills it from the row's loaded
     * string resource.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TitleViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.ag3);
        }
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the frame that receives the rendered ad and the divider shown with it.
     */
    public static class AdViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;
        public View adDivider;
        public AdViewHolder(View itemView) {
            super(itemView);
            this.adContainer = (FrameLayout) itemView.findViewById(R.id.a25);
            this.adDivider = itemView.findViewById(R.id.kj);
        }
    }

    /**
     * Views of one icon tile; badgeView is the tap target that reports clicks.
     */
    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public View badgeView;
        public TextView labelView;
        public WavesBackground rippleView;
        public IconViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(R.id.tz);
            this.labelView = (TextView) itemView.findViewById(R.id.ag3);
            this.rippleView = (WavesBackground) itemView.findViewById(R.id.qb);
            this.badgeView = itemView.findViewById(R.id.a15);
        }
    }

    /**
     * Three parallel sets of container, icon, badge, label, ripple and waves views, one per slot,
     * matching slot numbers 0 to 2 in onBindViewHolder.
     */
    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public View container2;
        public View container3;
        public ImageView icon;
        public ImageView icon2;
        public ImageView icon3;
        public View badge;
        public View badge2;
        public View badge3;
        public TextView label;
        public TextView label2;
        public TextView label3;
        public RippleBackgroundLayout ripple;
        public RippleBackgroundLayout ripple2;
        public RippleBackgroundLayout ripple3;
        public WavesBackground waves;
        public WavesBackground waves2;
        public WavesBackground waves3;
        public ActionViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.vl);
            this.icon = (ImageView) itemView.findViewById(R.id.q8);
            this.ripple = (RippleBackgroundLayout) itemView.findViewById(R.id.a6p);
            this.label = (TextView) itemView.findViewById(R.id.adf);
            this.waves = (WavesBackground) itemView.findViewById(R.id.aj8);
            this.badge = itemView.findViewById(R.id.aeg);
            this.container2 = itemView.findViewById(R.id.vn);
            this.icon2 = (ImageView) itemView.findViewById(R.id.q9);
            this.ripple2 = (RippleBackgroundLayout) itemView.findViewById(R.id.a6q);
            this.label2 = (TextView) itemView.findViewById(R.id.adg);
            this.waves2 = (WavesBackground) itemView.findViewById(R.id.aj9);
            this.badge2 = itemView.findViewById(R.id.aeh);
            this.container3 = itemView.findViewById(R.id.vq);
            this.icon3 = (ImageView) itemView.findViewById(R.id.q_);
            this.ripple3 = (RippleBackgroundLayout) itemView.findViewById(R.id.a6r);
            this.label3 = (TextView) itemView.findViewById(R.id.adh);
            this.waves3 = (WavesBackground) itemView.findViewById(R.id.aj_);
            this.badge3 = itemView.findViewById(R.id.aei);
        }
    }
}
