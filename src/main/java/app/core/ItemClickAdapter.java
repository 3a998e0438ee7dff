package app.core;

import android.view.View;

public final class ItemClickAdapter extends BoundFunctionReference implements BiFunctionCallback {
    public ItemClickAdapter(NotificationAdapter adapter) {
        super(2, adapter, NotificationAdapter.class, StringDecoder.decode(""),
                StringDecoder.decode(""), 0);
    }

    @Override
    public Object apply2(Object p1, Object p2) {
        int value = ((Number) p1).intValue();
        View view = (View) p2;
        Checks.checkNotNullParameter(view, StringDecoder.decode(""));
        NotificationAdapter.openNotification((NotificationAdapter) receiver, value, view);
        return UnitValue.INSTANCE;
    }
}
