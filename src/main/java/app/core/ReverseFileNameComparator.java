package app.core;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

/**
 * compare the names of two file instances in opposite order (reverse alphabetical order).
 */
public final class ReverseFileNameComparator implements Comparator {

    public static final ReverseFileNameComparator INSTANCE = new ReverseFileNameComparator();
    @Override
    public final int compare(Object lhsObj, Object rhsObj) {
        File lhsFile = (File) lhsObj;
        File rhsFile = (File) rhsObj;
        Charset charset = ReportStore.CHARSET;
        String lhs = lhsFile.getName();
        String rhs = rhsFile.getName();

        // note that we specifically flip the order of lhs and rhs here
        return rhs.compareTo(lhs);
    }
}
