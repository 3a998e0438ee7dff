/*
 * A bound two-argument function reference: apply2 unpacks an int and a View and forwards them to
 * NotificationAdapter.openNotification with the bound adapter.
 */
package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickAdapter extends FunctionReferenceImpl implements BiFunctionCallback {
    public ItemClickAdapter(NotificationAdapter adapter) {
        super(2, adapter, NotificationAdapter.class, StringDecoder.decode(""),
                StringDecoder.decode(""), 0);
    }

    @Override
    public Object apply2(Object p1, Object p2) {
        int value = ((Number) p1).intValue();
        View view = (View) p2;
        // A null View throws here before the adapter is called.
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        NotificationAdapter.openNotification((NotificationAdapter) receiver, value, view);
        return UnitValue.INSTANCE;
    }
}
