package app.core;

import java.util.ArrayList;
import java.util.List;

/** A running app found by a boost scan: its processes and the memory they hold. */
public class ScanItem {
    public String packageName;
    public CharSequence label;
    public long memorySize;
    public boolean selected;
    public final List<Integer> pids = new ArrayList<>();
}
