/*
 * Orders ScanItem objects by the string form of their labels, case-sensitively; any other object
 * type throws ClassCastException.
 */
package app.core;

import java.util.Comparator;

public class EntryNameComparator implements Comparator {

    @Override
    public int compare(Object left, Object right) {
        return ((ScanItem)left).label.toString().compareTo(((ScanItem)right).label.toString());
    }
}
