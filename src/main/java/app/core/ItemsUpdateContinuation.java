/*
 * Coroutine body that replaces the contents of the fragment's shared items list with the loaded
 * list. It never suspends, so invokeSuspend finishes in one pass. apply2 does the same work
 * directly on this instance instead of creating a new one. In both paths the list is cleared
 * before the loaded list is null-checked, so a null list leaves the items empty and then throws.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(
        f = "CleanResultFragment.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.ns.phone.boost.cleaner.app.largefile.CleanResultFragment$onCreate$1$1"
)
public final class ItemsUpdateContinuation extends AbstractLambda implements BiFunctionCallback {
    public final ItemsCallback callback;
    public final List newItems;

    @Override
    public final Object apply2(Object scope, Object completion) {
        Continuation2 continuation = (Continuation2) completion;
        Intrinsics.checkNotNullParameter(continuation, StringDecoder.decode(""));
        ItemsCallback callback = this.callback;
        List loadedItems = this.newItems;
        continuation.getContext();
        UnitValue unit = UnitValue.INSTANCE;
        AppHelper.throwOnFailure(unit);
        // Clearing first keeps the same list instance, so whatever holds the list sees the new
        // contents without being given a new list.
        callback.fragment.items.clear();
        List items = callback.fragment.items;
        Intrinsics.checkNotNullExpressionValue(loadedItems, StringDecoder.decode(""));
        items.addAll(loadedItems);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the shared list is touched, so on failure the old
        // items stay.
        AppHelper.throwOnFailure(result);
        this.callback.fragment.items.clear();
        List items = this.callback.fragment.items;
        List loadedItems = this.newItems;
        Intrinsics.checkNotNullExpressionValue(loadedItems, StringDecoder.decode(""));
        items.addAll(loadedItems);
        return UnitValue.INSTANCE;
    }

    public ItemsUpdateContinuation(ItemsCallback callback, List newItems, Continuation2 continuation) {
        super(2, continuation);
        this.callback = callback;
        this.newItems = newItems;
    }

    @Override
    public final Continuation2<UnitValue> create(Object value, Continuation2<?> completion) {
        Intrinsics.checkNotNullParameter(completion, StringDecoder.decode(""));
        return (Continuation2<UnitValue>) (Continuation2) new ItemsUpdateContinuation(this.callback, this.newItems, completion);
    }
}
