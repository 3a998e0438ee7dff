/*
 * Orders (key, FileInfo) pairs by one of three fixed modes chosen at construction, shared as the
 * BY_SIZE, BY_DATE and BY_NAME instances.
 */
package app.core;

import java.util.Comparator;

public final class SortComparator<T> implements Comparator
{

    public static final SortComparator BY_SIZE = new SortComparator(0);
    public static final SortComparator BY_DATE = new SortComparator<>(1);
    public static final SortComparator BY_NAME = new SortComparator<>(2);
    public final int v;

    public SortComparator(int v){
        this.v=v;
    }
    @Override
    public final int compare(Object a, Object b) {
        switch(v){
            case 0:
                KeyValuePair A = (KeyValuePair)a;
                KeyValuePair B = (KeyValuePair)b;
                // Compares b against a, so larger files come first: sizes 10 and 30 return a
                // positive value, which places the 30 first.
                return Long.valueOf(((FileInfo)B.value).getSize()).compareTo(((FileInfo)A.value).getSize());
            case 1:
                KeyValuePair A1 = (KeyValuePair)a;
                KeyValuePair B1 = (KeyValuePair)b;
                // The date mode is reversed the same way, so the newest file comes first.
                return Long.valueOf(((FileInfo)B1.value).lastModified).compareTo(((FileInfo)A1.value).lastModified);
            case 2:
                KeyValuePair A2 = (KeyValuePair)a;
                KeyValuePair B2 = (KeyValuePair)b;
                // Plain case-sensitive String order, so uppercase names sort before lowercase
                // ones.
                return ((FileInfo)A2.value).name.compareTo(((FileInfo)B2.value).name);
            default:
        // Any other mode throws NullPointerException.
        throw null; }
    }
}
