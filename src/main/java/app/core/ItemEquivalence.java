package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ItemEquivalence extends ListDiffer.Equalizer {

    @Override
    public boolean areEqual(Object first, Object second) {
        NotificationRecord a = (NotificationRecord) first;
        NotificationRecord b = (NotificationRecord) second;
        if (Intrinsics.areEqual(a.title, b.title) && Intrinsics.areEqual(a.group, b.group) && Intrinsics.areEqual(a.text, b.text) && a.time == b.time) {
            return true;
        }
        return false;
    }

    @Override
    public boolean areCompatible(Object first, Object second) {
        NotificationRecord a = (NotificationRecord) first;
        NotificationRecord b = (NotificationRecord) second;
        if (a.notificationId == b.notificationId) {
            return true;
        }
        return false;
    }
}
