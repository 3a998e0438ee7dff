/*
 * Backs a RecyclerView whose positions list the entries of headerViews first and then the
 * ActionData items, so every position-to-index step subtracts headerViews.size(). getItemViewType
 * maps each item's actionType to a view type, onCreateViewHolder inflates the matching holder and
 * attaches an ItemClickListener, and onBindViewHolder fills it from the item's fields. Header rows
 * show their stored view and are never bound. removeItem and removeItemsOfType change the item
 * list and notify with positions shifted by the header count. ItemClickListener does the same
 * subtraction before calling onItemClickListener.
 */
package app.core;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.ns.booster.full.cleaner.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ResultListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   /**
    * When null, ItemClickListener drops clicks. The handler receives the row view, the item, and
    * its index in items rather than its adapter position.
    */
   public ItemClickHandler<? super View, ? super ActionData, ? super Integer, UnitValue> onItemClickListener;

   public final LayoutInflater inflater;
   /**
    * Header views keyed by view type; their order in the array gives their positions at the top,
    * and their keys are returned from getItemViewType. Keys must differ from the item view types
    * 0, 1 and 2, because onCreateViewHolder checks this map first and would otherwise give item
    * rows a header holder.
    */
   public final SparseArray<View> headerViews;

   /**
    * The adapter's own list, filled in the constructor; index i sits at adapter position i +
    * headerViews.size().
    */
   public final ArrayList<ActionData> items;
   public final Context context;

   /**
    * Walks from the end so that removing an entry never shifts an index still to be visited.
    * Example with one header and item types [1, 6, 1], removing type 1: index 2 is reported at
    * position 3 and removed, then index 0 at position 1, leaving [6].
    */
   public final void removeItemsOfType(int type) {
      for (int index = this.items.size() - 1 ; index >= 0 ; index--) {
         Object item = this.items.get(index);
         Intrinsics.checkNotNullExpressionValue(item, StringDecoder.decode(""));
         ActionData data = (ActionData)item;
         if (data.actionType == type) {
            this.notifyItemRemoved(index + this.headerViews.size());
            this.items.remove(index);
         }
      }

   }

   @Override
   public int getItemCount() {
      // Headers and items share one position space; with 2 headers and 3 items the list has 5
      // rows.
      return this.items.size() + this.headerViews.size();
   }

   @Override
   public int getItemViewType(int position) {
      // Positions below the header count are headers; the rest index items after subtracting it.
      if (position >= this.headerViews.size()) {
         Object item = this.items.get(position - this.headerViews.size());
         Intrinsics.checkNotNullExpressionValue(item, StringDecoder.decode(""));
         ActionData data = (ActionData)item;
         int viewType;
         // Only actionType 1 and 17 get their own view types (1 and 2); every other type shares
         // the plain row type 0. This matches the branches in onCreateViewHolder and
         // onBindViewHolder.
         switch (data.actionType) {
            case 1:
               viewType = 1;
               break;
            case 17:
               viewType = 2;
               break;
            default:
               viewType = 0;
         }

         return viewType;
      } else {
         // Header rows use their key in headerViews as view type.
         return this.headerViews.keyAt(position);
      }
   }

   /**
    * Takes an index into items, not an adapter position; the header count is added back for the
    * notification. Any exception from remove, such as an out-of-range index, is caught before the
    * notification, so both list and view stay as they were.
    */
   public final void removeItem(int position) {
      try {
         this.items.remove(position);
         this.notifyItemRemoved(position + this.headerViews.size());
      } catch (Exception ignored) {
      }

   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNull(holder, StringDecoder.decode(""));
      // Header rows skip binding entirely and are shown as stored.
      if (position >= this.headerViews.size()) {
         Object item = this.items.get(position - this.headerViews.size());
         Intrinsics.checkNotNullExpressionValue(item, StringDecoder.decode(""));
         ActionData dt = (ActionData)item;
         // Branches on actionType rather than on the view type. Because of the mapping in
         // getItemViewType, actionType 1 always arrives with a RatingViewHolder and the default
         // branch always gets an ItemViewHolder, so the casts below hold.
         int viewType = dt.actionType;
         List<String> paths;
         switch (viewType) {
            case 1: {
               RatingViewHolder h2 = (RatingViewHolder)holder;
               Intrinsics.checkNotNull(dt, StringDecoder.decode(""));
               View itemView = h2.itemView;
               Intrinsics.checkNotNullExpressionValue(itemView, StringDecoder.decode(""));
               Context context = itemView.getContext();
               // The title is filled only when a message exists; otherwise the summary's text
               // color is taken from a theme attribute resolved through DeviceUtils.getColorAttr.
               if (TextUtils.isEmpty(dt.message)) {
                  h2.summaryView.setTextColor(DeviceUtils.getColorAttr(context, 16842806));
               } else {
                  h2.titleView.setText(dt.message);
                  h2.titleView.setVisibility(View.VISIBLE);
               }

               // With a label, subtitle is a format string taking the label as its single
               // argument: for example, "Freed %s" with "120 MB" gives "Freed 120 MB" before HTML
               // parsing. Without a label, newlines in subtitle are replaced first, since
               // Html.fromHtml treats raw newlines as whitespace.
               if (dt.label != null) {
                  TextView summary = h2.summaryView;
                String subtitle = dt.subtitle;
                Intrinsics.checkNotNullExpressionValue(subtitle, StringDecoder.decode(""));
                Object[] args = new Object[]{dt.label};
                summary.setText(Html.fromHtml(String.format(subtitle, Arrays.copyOf(args, args.length))));
               } else {
                  TextView summary = h2.summaryView;
                String subtitle = dt.subtitle;
                Intrinsics.checkNotNullExpressionValue(subtitle, StringDecoder.decode(""));
                summary.setText(Html.fromHtml(StringUtils.replaceWith(subtitle, "\n", StringDecoder.decode(""), false, 4)));
               }

               // An empty condition leaves the extra text view with its current text.
               if (!TextUtils.isEmpty(dt.condition)) {
                  h2.extraView.setText(dt.condition);
               }

               // The thumbnail is shown only for a non-empty importPath and hidden otherwise.
               if (!TextUtils.isEmpty(dt.importPath)) {
                  Glide.with(context).load(dt.importPath).into(h2.thumbnailView);
                  h2.thumbnailView.setVisibility(View.VISIBLE);
               } else {
                  h2.thumbnailView.setVisibility(View.GONE);
               }

               // The icon is loaded through Glide from dt.title. The default app icon resource is
               // assigned to request.throw_ before into() starts the load.
               DrawableTypeRequest request = Glide.with(context).load(dt.title);
               request.throw_ = android.R.drawable.sym_def_app_icon;

               request.into(h2.iconView);
               // ratio is passed straight to the RatingBar as its star value.
               float rating = dt.ratio;
               h2.ratingBar.setRating(rating);
               break;
            }

            case 17: {
               throw new NotImplementedYetError((String)null, 1);
            }

            default: {
               ItemViewHolder h = (ItemViewHolder)holder;
               Intrinsics.checkNotNull(dt, StringDecoder.decode(""));
               View itemView = h.itemView;
               Intrinsics.checkNotNullExpressionValue(itemView, StringDecoder.decode(""));
               Context context = itemView.getContext();
               // Title, summary and condition follow the same rules as in the rating row above.
               if (TextUtils.isEmpty(dt.message)) {
                  h.summaryView.setTextColor(DeviceUtils.getColorAttr(context, 16842806));
               } else {
                  h.titleView.setText(dt.message);
                  h.titleView.setVisibility(View.VISIBLE);
               }

               if (dt.label != null) {
                  TextView summary = h.summaryView;
                String subtitle = dt.subtitle;
                Intrinsics.checkNotNullExpressionValue(subtitle, StringDecoder.decode(""));
                Object[] args = new Object[]{dt.label};
                summary.setText(Html.fromHtml(String.format(subtitle, Arrays.copyOf(args, args.length))));
               } else {
                  TextView summary = h.summaryView;
                String subtitle = dt.subtitle;
                Intrinsics.checkNotNullExpressionValue(subtitle, StringDecoder.decode(""));
                summary.setText(Html.fromHtml(StringUtils.replaceWith(subtitle, "\n", StringDecoder.decode(""), false, 4)));
               }

               if (!TextUtils.isEmpty(dt.condition)) {
                  h.detailView.setText(dt.condition);
               }

               // actionType 6 reads the first entry of names as a package name and lets the shared
               // ImageLoader fetch its icon, with the default app icon as fallback. Every other
               // type uses requestCode as a drawable resource id.
               int actionType = dt.actionType;
               if (actionType == 6) {
                  String packageName = dt.names.get(0);
                  if (packageName != null && !Intrinsics.areEqual(packageName, "")) {
                     ImageLoader imageLoader = ImageLoader.instance;

                     imageLoader.load(packageName, android.R.drawable.sym_def_app_icon, h.iconView);
                  }
               } else {
                  h.iconView.setImageResource(dt.requestCode);
               }

               // Types 7 and 4 preview up to three app icons from names. A count of 1 fills the
               // first slot, 2 fills the first two, and any larger count fills the first three, so
               // 5 names show only entries 0 to 2. A null or empty list hides the container.
               if (actionType == 7 || actionType == 4) {
                  paths = dt.names;
                  if (paths != null && paths.size() > 0) {
                     int count = paths.size();
                     h.actionContainer.setVisibility(View.VISIBLE);
                     if (count != 1) {
                        if (count != 2) {
                           h.firstIconView.setImageDrawable(DeviceUtils.getAppIcon(context, paths.get(0)));
                           h.firstIconView.setVisibility(View.VISIBLE);
                           h.secondIconView.setImageDrawable(DeviceUtils.getAppIcon(context, paths.get(1)));
                           h.secondIconView.setVisibility(View.VISIBLE);
                           h.thirdIconView.setImageDrawable(DeviceUtils.getAppIcon(context, paths.get(2)));
                           h.thirdIconView.setVisibility(View.VISIBLE);
                        } else {
                           h.firstIconView.setImageDrawable(DeviceUtils.getAppIcon(context, paths.get(0)));
                           h.firstIconView.setVisibility(View.VISIBLE);
                           h.secondIconView.setImageDrawable(DeviceUtils.getAppIcon(context, paths.get(1)));
                           h.secondIconView.setVisibility(View.VISIBLE);
                        }
                     } else {
                        h.firstIconView.setImageDrawable(DeviceUtils.getAppIcon(context, paths.get(0)));
                        h.firstIconView.setVisibility(View.VISIBLE);
                     }
                  } else {
                     h.actionContainer.setVisibility(View.GONE);
                  }
               }

               // For type 16, taps landing on the inner row container go to ShortcutClickListener
               // rather than to the item click handler set on itemView.
               if (actionType == 16) {
                  h.rowContainer.setOnClickListener(new app.core.ShortcutClickListener(h, context));
               }
            }
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNull(parent, StringDecoder.decode(""));
      RecyclerView.ViewHolder viewHolder;
      // Header keys are checked before the item types, so a header stored under key 1 would take
      // over rating rows.
      if (this.headerViews.get(viewType) != null) {
         View headerView = (View)this.headerViews.get(viewType);
         Intrinsics.checkNotNullExpressionValue(headerView, StringDecoder.decode(""));
         return new HeaderViewHolder(headerView);
      } else {
         switch (viewType) {
            case 1: {
               // Rating row layout, used for actionType 1.
               View view = this.inflater.inflate(R.layout.fr, parent, false);
               Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
               viewHolder = (RecyclerView.ViewHolder)(new RatingViewHolder(view));
               break;
            }
            case 2: {
               throw new NotImplementedYetError((String)null, 1);
            }
            default: {
               // Plain row layout, used for every type other than 1 and 17.
               View view = this.inflater.inflate(R.layout.fq, parent, false);
               Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
               viewHolder = (RecyclerView.ViewHolder)(new ItemViewHolder(view));
            }
         }
      }

      // Only item holders reach this line, and each gets one listener at creation. The listener
      // reads the holder's position at click time, so it stays correct when the holder is rebound
      // to another item.
      viewHolder.itemView.setOnClickListener((View.OnClickListener)(new app.core.ItemClickListener(viewHolder, this)));
      return viewHolder;
   }

   @Override
   public long getItemId(int position) {
      // The id is the adapter position itself, so it names a slot rather than a particular item.
      return (long)position;
   }

   public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
      public HeaderViewHolder(View view) {
         super(view);
         Intrinsics.checkNotNull(view, StringDecoder.decode(""));
      }
   }

   /**
    * Holds the views of the plain row layout. Each lookup is checked as the holder is built, so a
    * layout missing one of these ids fails at creation rather than during binding.
    */
   public static final class ItemViewHolder extends RecyclerView.ViewHolder {
      public final ViewGroup rowContainer;
      public final android.widget.ImageView iconView;
      public final TextView titleView;
      public final TextView summaryView;
      public final TextView detailView;
      public final ViewGroup actionContainer;
      public final android.widget.ImageView firstIconView;
      public final android.widget.ImageView secondIconView;
      public final android.widget.ImageView thirdIconView;

      public ItemViewHolder(View rowView) {
         super(rowView);
         Intrinsics.checkNotNull(rowView, StringDecoder.decode(""));
         View view = rowView.findViewById(R.id.gn);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.rowContainer = (ViewGroup)view;
         view = rowView.findViewById(R.id.rz);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.iconView = (android.widget.ImageView)view;
         view = rowView.findViewById(R.id.ahv);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.titleView = (TextView)view;
         view = rowView.findViewById(R.id.ahu);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.summaryView = (TextView)view;
         view = rowView.findViewById(R.id.gl);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.detailView = (TextView)view;
         view = rowView.findViewById(R.id.a53);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         view = rowView.findViewById(R.id.p5);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         android.widget.ImageView extraIconView = (android.widget.ImageView)view;
         view = rowView.findViewById(R.id.a5l);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.actionContainer = (ViewGroup)view;
         view = rowView.findViewById(R.id.a5i);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.firstIconView = (android.widget.ImageView)view;
         view = rowView.findViewById(R.id.a5j);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.secondIconView = (android.widget.ImageView)view;
         view = rowView.findViewById(R.id.a5k);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.thirdIconView = (android.widget.ImageView)view;
      }
   }

   /**
    * Holds the views of the rating row layout, with the same checks on each lookup at creation.
    */
   public static final class RatingViewHolder extends RecyclerView.ViewHolder {
      public final android.widget.ImageView iconView;
      public final TextView titleView;
      public final RatingBar ratingBar;
      public final TextView badgeView;
      public final TextView summaryView;
      public final TextView extraView;
      public final android.widget.ImageView thumbnailView;

      public RatingViewHolder(View rowView) {
         super(rowView);
         Intrinsics.checkNotNull(rowView, StringDecoder.decode(""));
         View view = rowView.findViewById(R.id.gn);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         ViewGroup rowGroup = (ViewGroup)view;
         view = rowView.findViewById(R.id.rz);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.iconView = (android.widget.ImageView)view;
         view = rowView.findViewById(R.id.ahv);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.titleView = (TextView)view;
         view = rowView.findViewById(R.id.d3);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.ratingBar = (RatingBar)view;
         view = rowView.findViewById(R.id.tt);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.badgeView = (TextView)view;
         view = rowView.findViewById(R.id.ahu);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.summaryView = (TextView)view;
         view = rowView.findViewById(R.id.gl);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.extraView = (TextView)view;
         view = rowView.findViewById(R.id.gm);
         Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
         this.thumbnailView = (android.widget.ImageView)view;
      }
   }

   /**
    * Copies the given items into a new list owned by the adapter, so removals here leave the
    * caller's list unchanged. The header map starts empty, and the inflater comes from the same
    * context.
    */
   public ResultListAdapter(Context context, List<? extends ActionData> items) {
      Intrinsics.checkNotNull(context, StringDecoder.decode(""));
      Intrinsics.checkNotNull(items, StringDecoder.decode(""));
      this.context = context;
      this.inflater = LayoutInflater.from(this.context);
      this.items = new ArrayList<>();
      this.headerViews = new SparseArray<>();
      this.items.addAll(items);
   }
}
