package app.core;

import java.util.Comparator;

public class EntryNameComparator implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        return ((ScanItem)left).name.toString().compareTo(((ScanItem)right).name.toString());
    }
}
