/*
 * Holds the scanned file categories for a paged file list and tracks which files are selected.
 * startScan runs a file scan on the IO dispatcher, stores the result in categories, sorts it by
 * the saved sort preference and publishes it through categories_updates, from which the
 * constructor derives categoryNames. select, toggle, selectAll and deselectAll update selectedSet,
 * the selected flags on FileInfo items and totalSelectedSize. After a change they republish every
 * category that has a LiveValue in liveData_array, plus the selected/all pair in _results. The
 * selection methods index categories by position, so they rely on startScan having replaced the
 * initial empty list.
 */
package app.core;

import android.app.Application;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;

import com.ns.phone.boost.cleaner.CleanApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class FileCategoryPagerViewModel extends ApplicationHolder {
    /**
     * Pair of (selected files, all files) that is set again after every selection change; results
     * exposes the same object typed as LiveData.
     */
    public final LiveValue<KeyValuePair<List<FileInfo>, List<FileInfo>>> _results = new LiveValue<>();
    public final LiveData<KeyValuePair<List<FileInfo>, List<FileInfo>>> results;
    /**
     * Per-category lists of (key, file) pairs. It starts as the shared empty list and is replaced
     * by the scan result in startScan; NameMapper reads the key of each category's first pair as
     * that category's name.
     */
    public List<? extends List<KeyValuePair<String, FileInfo>>> categories;
    public final LiveValue<List<List<KeyValuePair<String, FileInfo>>>> categories_updates;
    public final LiveData<List<String>> categoryNames;
    /**
     * LiveValue per category position. Only positions present here are republished after selection
     * changes; positions with no entry are skipped.
     */
    public final SparseArray<LiveValue<List<FileInfo>>> liveData_array;
    /**
     * Files currently selected. Set membership decides whether select and toggle act, so selecting
     * an already-selected file does nothing.
     */
    public final HashSet<FileInfo> selectedSet;
    public List<String> categoryNames_;
    public List<FileInfo> allItems;
    /**
     * Running byte total of the selected files, starting at 0; select adds a file's size and
     * toggle subtracts it.
     */
    public LiveValue<Long> totalSelectedSize = new LiveValue<>(0L);
    public final LiveValue<FileInfo> ani;
    public final LiveValue<Integer> sortModeData = new LiveValue<>();
    public final LiveData<Integer> sortMode = this.sortModeData;

    public int tabIndex = 1;

    /**
     * Acts only when allItems is larger than selectedSet, comparing counts alone. It adds every
     * item's getSize to the current total, so a total of 0 with items of 10 and 30 becomes 40.
     */
    public final void selectAll(){
        if(allItems.size()>selectedSet.size())
        {
            selectedSet.addAll(allItems);
            _results.set(new KeyValuePair<>(CollectionUtils.toList(selectedSet),allItems));
            Long selectedSize = totalSelectedSize.get();
            // Kotlin's checkNotNull throws if the LiveValue holds null; the field is created
            // holding 0L.
            Intrinsics.checkNotNull(selectedSize);
            long totalSize = selectedSize.longValue();
            for(FileInfo fi:allItems)
                totalSize+=fi.getSize();
            totalSelectedSize.set(totalSize);
            int catsLen = categories.size();
            for(int i = 0;i<catsLen;i++)
            {
                LiveValue<List<FileInfo>> subCategory = liveData_array.get(i);
                if(subCategory!=null)
                {
                    List<KeyValuePair<String,FileInfo>> subCategoryItems = categories.get(i);
                    // A fresh list is built so the category's LiveValue receives a new list
                    // object, and each item is flagged selected while it is copied.
                    List<FileInfo> files = new ArrayList<>(AppHelper.collectionSizeOrDefault(subCategoryItems, 10));
                    for(KeyValuePair<String,FileInfo> item:subCategoryItems)
                    {
                        FileInfo fi = item.value;
                        fi.selected = true;
                        files.add(fi);
                    }
                    subCategory.set(files);
                }
            }

        }
    }

    /**
     * Does nothing when the selection is empty. Otherwise it clears the set, unflags the items in
     * each category that has a LiveValue, publishes an empty selection against allItems and resets
     * the total to 0.
     */
    public final void deselectAll(){
        if(!selectedSet.isEmpty())
        {
            selectedSet.clear();
            int catsLen = categories.size();
            for(int i = 0;i<catsLen;i++)
            {
                LiveValue<List<FileInfo>> subCategory = liveData_array.get(i);
                if(subCategory!=null)
                {
                    List<KeyValuePair<String,FileInfo>> subCategoryItems = categories.get(i);
                    List<FileInfo> files = new ArrayList<>(AppHelper.collectionSizeOrDefault(subCategoryItems, 10));
                    for(KeyValuePair<String,FileInfo> item:subCategoryItems)
                    {
                        FileInfo fi = item.value;
                        fi.selected = false;
                        files.add(fi);
                    }
                    subCategory.set(files);
                }
            }
            _results.set(new KeyValuePair<>(EmptyItemList.INSTANCE,allItems));
            totalSelectedSize.set(0L);
        }
    }

    /**
     * Flips the selection of entry subPos in category pos. A selected file is removed and its size
     * subtracted, and an unselected one is handed to select. A file flagged selected but absent
     * from selectedSet is left unchanged.
     */
    public final void toggle(int pos,int subPos){

        FileInfo fi = categories.get(pos).get(subPos).value;
        if(fi.selected){
            fi = categories.get(pos).get(subPos).value;
            if(selectedSet.remove(fi)){
                fi.selected = false;
                int catsLen = categories.size();
                selectedSet.isEmpty();
                for(int i = 0;i<catsLen;i++)
                {
                    LiveValue<List<FileInfo>> subCategory = liveData_array.get(i);
                    if(subCategory!=null)
                    {
                        List<KeyValuePair<String,FileInfo>> subCategoryItems = categories.get(i);
                        List<FileInfo> files = new ArrayList<>(AppHelper.collectionSizeOrDefault(subCategoryItems, 10));
                        for(KeyValuePair<String,FileInfo> item:subCategoryItems)
                            files.add(item.value);
                        subCategory.set(files);
                    }
                }
                _results.set(new KeyValuePair<>(CollectionUtils.toList(selectedSet),allItems));
                Long selectedSize = totalSelectedSize.get();
                Intrinsics.checkNotNull(selectedSize);
                // Subtracts the size FileUtils reports for the file's path, so a total of 140
                // minus a 40-byte file gives 100.
                totalSelectedSize.set(selectedSize.longValue()-FileUtils.getSize(fi.absolutePath));
            }
        }
        else {
            select(pos,subPos);
        }

    }
    /**
     * Adds entry subPos of category pos to the selection; the update runs only if the set did not
     * already hold the file. Out-of-range indices make List.get throw.
     */
    public final void select(int pos,int subPos){

        FileInfo fi = categories.get(pos).get(subPos).value;
        if(selectedSet.add(fi)){
            fi.selected = true;
            int catsLen = categories.size();
            for(int i = 0;i<catsLen;i++)
            {
                LiveValue<List<FileInfo>> subCategory = liveData_array.get(i);
                if(subCategory!=null)
                {
                    List<KeyValuePair<String,FileInfo>> subCategoryItems = categories.get(i);
                    List<FileInfo> files = new ArrayList<>(AppHelper.collectionSizeOrDefault(subCategoryItems, 10));
                    for(KeyValuePair<String,FileInfo> item:subCategoryItems)
                        files.add(item.value);
                    subCategory.set(files);
                }
            }
            _results.set(new KeyValuePair<>(CollectionUtils.toList(selectedSet),allItems));
            Long selectedSize = totalSelectedSize.get();
            Intrinsics.checkNotNull(selectedSize);
            // Adds the file's size by path, so a total of 100 plus a 40-byte file gives 140.
            totalSelectedSize.set(selectedSize.longValue()+FileUtils.getSize(fi.absolutePath));
        }
    }
    /**
     * Launches the scan as a coroutine in the view model's scope; the nested class is the state
     * machine for that suspending block.
     */
    public final void startScan() {
        // Suspendable block: scans the files off the main thread, then sorts and publishes the categories
        @CoroutineMetadata(c = "com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerViewModel$startScan$1", f = "FileCategoryPagerViewModel.kt", l = 52, m = "invokeSuspend")
        final class StartScanTask extends SuspendBlock implements TwoArgFunction {
            public Object savedModel;
            public int label;

            @Override
            public final Object invoke(Object scope, Object callback) {
                Callback completion = (Callback) callback;
                return new StartScanTask(completion).invokeSuspend(VoidResult.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // label records where to resume. 0 means first entry, 1 means resuming after the
                // IO scan, and any other value is an illegal state.
                SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
                int label = this.label;
                FileCategoryPagerViewModel viewModel;
                if (label != 0) {
                    if (label != 1) {
                        throw new IllegalStateException(StringDecoder.decode(""));
                    }
                    viewModel = (FileCategoryPagerViewModel) this.savedModel;
                    // On resume the result may carry a failure, which is rethrown here rather than
                    // being cast to categories.
                    AppHelper.throwOnFailure(result);
                } else {
                    // On first entry the view model is saved in a field and label is set to 1
                    // before the scan call, so a suspended run resumes in the label-1 branch with
                    // the view model restored.
                    AppHelper.throwOnFailure(result);
                    viewModel = FileCategoryPagerViewModel.this;
                    this.savedModel = viewModel;
                    this.label = 1;
                    // Runs FileScanner on the IO dispatcher. If it suspends, the marker is
                    // returned and invokeSuspend is called again later with the scan result.
                    Object scanned = AppHelperCoroutines.withContext(AppDispatchers.io, new FileScanner(viewModel, null), this);
                    if (scanned == suspended) {
                        return suspended;
                    }
                    result = scanned;
                }
                // The scan result becomes the category list. It is then sorted by the stored
                // preference, defaulting to mode 2 (name), and published.
                viewModel.categories = (List) result;
                FileCategoryPagerViewModel.this.sortBy(CleanApp.getPrefs().getInt(StringDecoder.decode(""), 2));
                FileCategoryPagerViewModel model = FileCategoryPagerViewModel.this;
                model.categories_updates.set(model.categories);
                return VoidResult.INSTANCE;
            }

            public StartScanTask(Callback callback) {
                super(2, callback);
            }

            @Override
            public final Callback<VoidResult> create(Object value, Callback<?> callback) {
                // Each call builds a fresh state-machine instance, which starts at label 0.
                return (Callback<VoidResult>) (Callback) new StartScanTask(callback);
            }
        }
        AppHelper.launch(FontFileUtils.getViewModelScope(this), null, null, new StartScanTask(null), 3, null);
    }



    /**
     * Sorts each category in place: 0 by size with the largest first, 1 by last-modified time with
     * the newest first, and 2 by name ascending. Any other value leaves the order unchanged. In
     * every case categories_updates is set, which recomputes categoryNames.
     */
    public final void sortBy(int sortBy) {

        switch (sortBy){
            case 0: // size
                for(List<KeyValuePair<String,FileInfo>> arr:categories){
                    Collections.sort(arr, SortComparator.BY_SIZE);
                }
                break;
            case 1:
                for(List<KeyValuePair<String,FileInfo>> arr:categories){
                    Collections.sort(arr, SortComparator.BY_DATE);
                }
                break;
            case 2:
                for(List<KeyValuePair<String,FileInfo>> arr:categories){
                    Collections.sort(arr, SortComparator.BY_NAME);
                }
                break;
        }
        categories_updates.set(categories);
    }


    public FileCategoryPagerViewModel(Application application) {
        super(application);
        // categories and categoryNames_ both start as the shared empty list, so sorting and name
        // mapping see no categories until a scan completes.
        EmptyItemList emptyList = (EmptyItemList) (this.categories = EmptyItemList.INSTANCE);
        this.categories_updates = new LiveValue<>();
        // Maps the category list to its names, re-evaluated whenever the categories change
        NameMapper mapper = NameMapper.INSTANCE;
        MediatorValue names = new MediatorValue<>();
        MappingObserver observer = new MappingObserver(names, mapper);
        MediatorValue.Source source = new MediatorValue.Source<>(this.categories_updates, observer);
        // Registers categories_updates as a source for the names mediator. A source already
        // registered with a different observer is rejected with an exception.
        MediatorValue.Source existing = (MediatorValue.Source) names.sources.putIfAbsent(this.categories_updates, source);
        if (existing != null && existing.observer != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // The source is observed right away only when the mediator already has active observers.
        if (existing == null && names.hasActiveObservers()) {
            source.liveData.observeForever(source);
        }
        this.categoryNames = names;
        this.results = this._results;
        this.ani = new LiveValue<>();
        this.liveData_array = new SparseArray<>();
        this.selectedSet = new HashSet<>();
        this.categoryNames_ = emptyList;
        this.allItems = new ArrayList<>();
    }
}
