/*
 * RecyclerView adapter over a list of FileInfo. Each row inflates layout h5 into a
 * FileItemBinding, binding a row sets its item, and taps on the binding's clickArea are forwarded
 * to a RecyclerItemListener with the parent RecyclerView, the row view, the position and the id.
 * The items list is public, and nothing here notifies the adapter when it changes.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ns.booster.full.cleaner.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListAdapter2 extends RecyclerView.Adapter {
    public final RecyclerItemListener listener;
    public final ArrayList<FileInfo> items;
    public final LayoutInflater inflater;

    public ItemListAdapter2(Context context, RecyclerItemListener recyclerItemListener) {
        super();
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(recyclerItemListener, StringDecoder.decode(""));
        this.listener = recyclerItemListener;
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        // Stable ids are switched on while getItemId returns the position, so an id follows the
        // slot and not the FileInfo; inserting or removing an item shifts the ids of all later
        // rows.
        this.setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ItemViewHolder itemViewHolder = (ItemViewHolder)viewHolder;
        Intrinsics.checkParameterIsNotNull(itemViewHolder, StringDecoder.decode(""));
        FileInfo fileInfo = items.get(n);
        Intrinsics.checkExpressionValueIsNotNull(fileInfo, StringDecoder.decode(""));
        itemViewHolder.binding.setItem(fileInfo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        Intrinsics.checkParameterIsNotNull(viewGroup, StringDecoder.decode(""));
        LayoutInflater layoutInflater = this.inflater;
        int defaultFlags = FileItemBinding.defaultFlags;
        BindingComponent component = BindingInflater.binder;
        // attachToRoot is false so that RecyclerView adds the row to the parent itself; the
        // inflated view is then bound with BindingInflater.inflate.
        View view = layoutInflater.inflate(R.layout.h5, viewGroup, false);
        FileItemBinding binding = (FileItemBinding)BindingInflater.inflate(ViewDataBinding.do__2(null), view, R.layout.h5);
        Intrinsics.checkExpressionValueIsNotNull(binding, StringDecoder.decode(""));
        // The cast holds because RecyclerView passes itself as the parent to onCreateViewHolder.
        return new ItemViewHolder(binding, this.listener, (RecyclerView)viewGroup);
    }

    @Override
    public long getItemId(int n) {
        return n;
    }

    /**
     * The holder keeps the binding for onBindViewHolder and wires the click area once at creation,
     * so rebinding a recycled row adds no further listeners.
     */
    public static final class ItemViewHolder extends ListenerViewHolder {
        public final FileItemBinding binding;

        public ItemViewHolder(FileItemBinding itemBinding, RecyclerItemListener recyclerItemListener, RecyclerView recyclerView) {
            super(itemBinding.root, recyclerItemListener, recyclerView);
            Intrinsics.checkParameterIsNotNull(itemBinding, StringDecoder.decode(""));
            Intrinsics.checkParameterIsNotNull(recyclerItemListener, StringDecoder.decode(""));
            Intrinsics.checkParameterIsNotNull(recyclerView, StringDecoder.decode(""));
            View rootView = itemBinding.root;
            Intrinsics.checkExpressionValueIsNotNull(rootView, StringDecoder.decode(""));
            this.binding = itemBinding;
            this.binding.clickArea.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    // The position is read at click time; it is -1 (NO_POSITION) while the row has
                    // no adapter position, for example during removal, and such clicks are
                    // dropped.
                    int n = ItemViewHolder.this.getAdapterPosition();
                    if (n != -1) {
                        RecyclerItemListener itemListener = recyclerItemListener;
                        RecyclerView recyclerView2 = recyclerView;
                        View view2 = ItemViewHolder.this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view2, StringDecoder.decode(""));
                        // The id passed here is the one recorded at bind time, which getItemId set
                        // equal to the position.
                        itemListener.onItemClick(recyclerView2, view2, n, ItemViewHolder.this.getItemId());
                    }
                }
            });
        }
    }

}
