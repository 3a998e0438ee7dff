/*
 * Routes a tap on an item row to the adapter's onItemClickListener. It turns the holder's adapter
 * position into an index into the adapter's items by subtracting the header count, then passes the
 * row view, the item and that index to the handler.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
   public final RecyclerView.ViewHolder holder;
   public final ResultListAdapter adapter;

   @Override
   public final void onClick(View view) {
      ResultListAdapter adapter = this.adapter;
      RecyclerView.ViewHolder holder = this.holder;
      // With 2 headers, adapter position 3 maps to items index 1. Header rows give a negative
      // result and are ignored, as does a holder with no position (-1).
      int position = holder.getAdapterPosition() - adapter.headerViews.size();
      if (position >= 0) {
         // With no handler set, the tap is dropped.
         ItemClickHandler handler = adapter.onItemClickListener;
         if (handler != null) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, StringDecoder.decode(""));
            Object item = adapter.items.get(position);
            Intrinsics.checkNotNullExpressionValue(item, StringDecoder.decode(""));
            handler.onItemClick(itemView, item, position);
         }
      }

   }

   public ItemClickListener(RecyclerView.ViewHolder holder, ResultListAdapter adapter) {
      this.holder = holder;
      this.adapter = adapter;
   }
}
