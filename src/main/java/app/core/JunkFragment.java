package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ns.booster.full.cleaner.R;

import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class JunkFragment extends Fragment implements RecyclerItemListener {

    public List<FileInfo> items;
    public RecyclerView recyclerView;
    public final ValueProvider2 viewModel = FontFileUtils.createViewModelLazy(this, ReflectionHolder
            .getOrCreateKotlinClass(FileCategoryPagerViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));
    public final ValueProvider2 adapter;
    public int position;

    public JunkFragment() {
        final class AdapterFactory extends LambdaBase implements LambdaInterface {
            @Override
            public Object invoke() {
                Context activity = requireContext();
                Intrinsics.checkNotNullExpressionValue(activity, StringDecoder.decode(""));
                return new ItemListAdapter2(activity, JunkFragment.this);
            }

            public AdapterFactory() {
                super(0);
            }
        }
        adapter = AppHelperCoroutines.lazyValue(new AdapterFactory());
        position = -1;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        getViewModel().toggle(this.position, position);
    }

    @Override
    public boolean onItemLongClick(RecyclerView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        getViewModel().select(this.position, position);
        return true;
    }

    @Override
    public void onItemChildClick(RecyclerView parent, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(parent, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        FileCategoryPagerViewModel model = getViewModel();
        int page = this.position;
        if(model.selectedItems.isEmpty()) {
            model.selectedItem.setValue(model.categories.get(page).get(position).item);
        } else model.toggle(page, position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, StringDecoder.decode(""));
        return inflater.inflate(R.layout.ez, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        super.onViewCreated(view, savedInstanceState);
        position = getArguments() != null ? getArguments().getInt(StringDecoder.decode(""), 0) : 0;
        View findViewById = view.findViewById(R.id.a71);
        Intrinsics.checkNotNullExpressionValue(findViewById, StringDecoder.decode(""));
        recyclerView = (RecyclerView)findViewById;
        FileCategoryPagerViewModel model = getViewModel();
        int position = this.position;
        SparseArray<ObservableValue<List<FileInfo>>> observers = model.categoryObservers;
        ObservableValue<List<FileInfo>> liveData = observers.get(position, new ObservableValue<>());
        model.categoryObservers.put(position, liveData);
        AppHelperCoroutines.launchCoroutine(FontFileUtils.getViewModelScope(model), null, null, new FilePageLoader(model, position, liveData, null), 3, null);
        liveData.observe(this.getViewLifecycleOwner(), new Observer() {

            @Override
            public void onChanged(Object obj) {
                List list = (List) obj;
                ItemListAdapter2 adapter = (ItemListAdapter2)JunkFragment.this.adapter.getValue();
                Intrinsics.checkNotNullExpressionValue(list, StringDecoder.decode(""));
                Objects.requireNonNull(adapter);
                Intrinsics.checkNotNullParameter(list, StringDecoder.decode(""));
                adapter.items.clear();
                adapter.items.addAll(list);
                adapter.notifyDataSetChanged();
                items = list;
            }
        });
        if(recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            throw null;
        } else {
            recyclerView.setAdapter((RecyclerView.Adapter)adapter.getValue());
            if(recyclerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                throw null;
            } else {
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                return;
            }
        }
    }

    public final FileCategoryPagerViewModel getViewModel() {
        return (FileCategoryPagerViewModel)viewModel.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
