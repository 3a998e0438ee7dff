/*
 * Adapts a two-argument callback of position and entry from the locker intro list to the adapter's
 * item-click handler, adding the item view it was created with.
 */
package app.core;

import kotlin.jvm.internal.Lambda;
import android.view.View;

import com.ns.phone.boost.cleaner.app.locker.LockerIntroduceActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandlerLambda extends Lambda implements BiFunctionCallback {
    public final LockerIntroduceActivity.ItemAdapter adapter;
    public final View view;

    public ClickHandlerLambda(LockerIntroduceActivity.ItemAdapter itemAdapter, View view) {
        super(2);
        this.adapter = itemAdapter;
        this.view = view;
    }

    @Override
    public Object apply2(Object obj, Object obj2) {
        // The first argument must be a Number and the second an AppEntry. Other types fail with
        // ClassCastException.
        int i = ((Number) obj).intValue();
        AppEntry appEntry = (AppEntry) obj2;
        Intrinsics.checkNotNullParameter(appEntry, StringDecoder.decode(""));
        ItemClickHandler<Integer, AppEntry, View, UnitValue> itemClickHandler = this.adapter.onItemClick;
        // If the adapter has no click handler set, the click is ignored and Unit is still
        // returned.
        if (itemClickHandler != null) {
            Integer valueOf = i;
            View view = this.view;
            Intrinsics.checkNotNullExpressionValue(view, StringDecoder.decode(""));
            itemClickHandler.invoke(valueOf, appEntry, view);
        }
        return UnitValue.INSTANCE;
    }
}
