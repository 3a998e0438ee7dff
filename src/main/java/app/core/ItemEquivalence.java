package app.core;

public final class ItemEquivalence extends ListDiffer.Equalizer {

    @Override
    public boolean areEqual(Object first, Object second) {
        NotificationRecord a = (NotificationRecord) first;
        NotificationRecord b = (NotificationRecord) second;
        if (Checks.areEqual(a.title, b.title) && Checks.areEqual(a.group, b.group) && Checks.areEqual(a.text, b.text) && a.time == b.time) {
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
