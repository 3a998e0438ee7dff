/*
 * Coroutine step that loads the file list for one pager page and publishes it to an observable
 * value. On its first run it switches to the io dispatcher, where the inner loader takes the
 * page's entries from the view model's categories and unwraps each entry's value as a file info.
 * When that finishes, straight away or after suspending and resuming, the list is set on the
 * callback. The label records how far the step has got, so a resumed call skips the dispatch and
 * uses the result passed in.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@CoroutineMetadata(c = "com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerViewModel$getFilesOfPage$1", f = "FileCategoryPagerViewModel.kt", l = {109}, m = "invokeSuspend")
public final class FilePageLoader extends AbstractLambda implements BiFunctionCallback {
    public final FileCategoryPagerViewModel pagerState;
    public final int page;
    // Resume point: 0 before the dispatch, 1 while waiting for the io result; any other value is
    // rejected.
    public int label;
    // Receives the finished list through setValue.
    public final ObservableValue callback;

    @CoroutineMetadata(c = "com.ns.phone.boost.cleaner.app.largefile.FileCategoryPagerViewModel$getFilesOfPage$1$pagerData$1", f = "FileCategoryPagerViewModel.kt", l = {}, m = "invokeSuspend")
    final class PagerDataLoader extends AbstractLambda implements BiFunctionCallback {

        public PagerDataLoader(Callback continuation) {
            super(2, continuation);
        }

        @Override
        public final Callback<UnitValue> create(Object obj, Callback<?> callback) {
            Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
            return (Callback<UnitValue>) (Callback) new PagerDataLoader(callback);
        }

        @Override
        public final Object apply2(Object obj, Object obj2) {
            Callback callback = (Callback) obj2;
            Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
            FilePageLoader filePageLoader = FilePageLoader.this;
            callback.getContext();
            AppHelper.throwOnFailure(UnitValue.INSTANCE);
            // Categories are indexed by page number; each entry carries its file info in value,
            // which is cast without a type check.
            Iterable entries = filePageLoader.pagerState.categories.get(filePageLoader.page);
            ArrayList arrayList = new ArrayList(AppHelper.collectionSizeOrDefault(entries, 10));
            for (EntryValue entry : (Iterable<EntryValue>) entries) {
                arrayList.add((FileInfo) entry.value);
            }
            return arrayList;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            AppHelper.throwOnFailure(obj);
            FilePageLoader filePageLoader = FilePageLoader.this;
            Iterable entries = filePageLoader.pagerState.categories.get(filePageLoader.page);
            ArrayList arrayList = new ArrayList(AppHelper.collectionSizeOrDefault(entries, 10));
            for (EntryValue entry : (Iterable<EntryValue>) entries) {
                arrayList.add((FileInfo) entry.value);
            }
            return arrayList;
        }
    }

    public FilePageLoader(FileCategoryPagerViewModel pagerState, int page, ObservableValue callback, Callback completion) {
        super(2, completion);
        this.pagerState = pagerState;
        this.page = page;
        this.callback = callback;
    }

    @Override
    public final Callback<UnitValue> create(Object obj, Callback<?> callback) {
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
        return (Callback<UnitValue>) (Callback) new FilePageLoader(this.pagerState, this.page, this.callback, callback);
    }

    // Starts a new loader with the given completion and runs its first step at once, so the result
    // is either the unit value or the suspended marker.
    @Override
    public final Object apply2(Object obj, Object obj2) {
        Callback completion = (Callback) obj2;
        Intrinsics.checkNotNullParameter(completion, StringDecoder.decode(""));
        return new FilePageLoader(this.pagerState, this.page, this.callback, completion).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        int currentLabel = this.label;
        // The label is set to 1 before withContext runs, so a later resumption takes the else
        // branch instead of dispatching again.
        if (currentLabel == 0) {
            AppHelper.throwOnFailure(obj);
            Dispatcher dispatcher = DispatcherProvider.io;
            // Created with a null continuation; withContext is given this step as the continuation
            // to resume.
            PagerDataLoader pagerDataLoader = new PagerDataLoader(null);
            this.label = 1;
            obj = AppHelperCoroutines.withContext(dispatcher, pagerDataLoader, this);
            // When withContext suspends it returns the marker, and this step passes it up; the
            // list arrives later as obj, with the label at 1.
            if (obj == coroutineSuspended) {
                return coroutineSuspended;
            }
        } else {
            if (currentLabel != 1) {
                // A label other than 0 or 1 means the step was resumed in a state it never set.
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            // Rethrows a failure delivered on resumption instead of treating it as a list.
            AppHelper.throwOnFailure(obj);
        }
        // Both paths reach here with obj holding the list, either returned from withContext or
        // passed in on resumption.
        list = (List) obj;
        this.callback.setValue(list);
        return UnitValue.INSTANCE;
    }
}
