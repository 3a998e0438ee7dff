package app.core;

import com.ns.phone.boost.cleaner.app.activity.PreInstallAppActivity;

import java.util.Comparator;

public class ByTimeDescComparator implements Comparator {
    public ByTimeDescComparator(PreInstallAppActivity.SortOrder timeOrder) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        AppInfo first = (AppInfo) o1;
        AppInfo second = (AppInfo) o2;
        long diff = first.lastModified - second.lastModified;
        if (diff > 0) return -1;
        if (diff < 0) return 1;
        return 0;
    }
}
