/*
 * Wraps a list of GroupData in one final field, keeping the given list reference itself.
 */
package app.core;

import java.util.List;

public class ItemHolder2 {
    public final List<GroupData> items;

    public ItemHolder2(List<GroupData> list) {
        this.items = list;
    }
}
