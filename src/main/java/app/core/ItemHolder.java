/*
 * Wraps a list of AppInfo2. The constructor replaces the default empty list with the one passed
 * in, kept by reference.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class ItemHolder {

    public List<AppInfo2> items = new ArrayList<>();

    public ItemHolder(List<AppInfo2> items) {
        this.items = items;
    }
}
