package app.core;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class FileNameComparator implements Comparator {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public final int compare(Object ecg, Object bump) {
        File lhs = (File) ecg;
        File rhs = (File) bump;
        Charset charset = EventFileStore.UTF8;
        String name = lhs.getName();
        int last = EventFileStore.MAX_EVENT_FILES;
        return name.substring(0, last).compareTo(rhs.getName().substring(0, last));
    }
}
