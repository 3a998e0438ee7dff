/*
 * Holds a group of cleanable child items under a header that keeps a running total size, and
 * merges new items into existing ones when they describe the same thing. addItem, insertItem and
 * removeItem update header.totalSize as they change the list, while getTotalSize and
 * getSelectedSize recount from the items themselves. When the inherited trackSelection flag is
 * set, added and inserted items are also appended to selectedItems. Selection here means each
 * child's checked flag.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CleanItemGroup extends Group2<HeaderInfo, AppItem2> {

    /**
     * Builds a new list, so changing it does not change the group.
     */
    public List<ChildItem<AppItem2>> getSelectedItems() {
        ArrayList<ChildItem<AppItem2>> result = new ArrayList<ChildItem<AppItem2>>();
        for (ChildItem<AppItem2> data : items) {
            if (data.checked) {
                result.add(data);
            }
        }
        return result;
    }

    public long getSelectedSize() {
        long size = 0;
        for (ChildItem<AppItem2> data : items) {
            if (data.checked) {
                size += data.data.size;
            }
        }
        return size;
    }

    @Override
    public boolean removeItem(ChildItem<AppItem2> data) {
        // The header total drops only if the superclass really removed the item, so removing an
        // item that is not present leaves the total unchanged.
        boolean result = super.removeItem(data);
        if (result) {
            header.totalSize -= data.data.size;
        }
        return result;
    }

    public long getTotalSize() {
        long size = 0;
        for (ChildItem<AppItem2> data : items) {
            size += data.data.size;
        }
        return size;
    }

    /**
     * Scans existing items until one matches by the rule for the new item's type. A match either
     * absorbs the new item or drops it, and only an unmatched item is appended and counted.
     */
    public void addItem(ChildItem<AppItem2> newItem) {
        boolean merged = false;
        for (ChildItem<AppItem2> existingItem : items) {
            switch (newItem.data.type) {
                case 1:
                    // A type 1 item is a duplicate when both paths are non-empty and equal
                    // ignoring case. It is dropped without adding to any size, and this break
                    // leaves only the switch; the merged check below ends the loop.
                    if (!TextUtils.isEmpty(existingItem.data.path) && !TextUtils.isEmpty(newItem.data.path) &&
                            existingItem.data.path.equalsIgnoreCase(newItem.data.path)) {
                        merged = true;
                        break;
                    }
                    break;

                case 5:
                    // A type 5 item matches by package name and needs a non-empty path. The
                    // existing item must be a JunkChildItem, or the cast throws.
                    if (!TextUtils.isEmpty(newItem.data.path) && newItem.data.packageName != null &&
                            existingItem.data.packageName != null &&
                            existingItem.data.packageName.equals(newItem.data.packageName)) {
                        JunkChildItem mergedItem = (JunkChildItem) existingItem;
                        List<String> keys = mergedItem.paths;
                        // Each distinct path is counted once. With an existing size of 100 and a
                        // new item of 40 on an unseen path, the existing size becomes 140 and the
                        // header grows by 40; a repeated path adds nothing.
                        if (!keys.contains(newItem.data.path)) {
                            mergedItem.data.size += newItem.data.size;
                            header.totalSize += newItem.data.size;
                            keys.add(newItem.data.path);
                        }
                        merged = true;
                    }
                    break;

                default:
                    // Items with a package name match only on an equal package name. Items without
                    // one fall back to groupKey.
                    if (newItem.data.packageName != null) {
                        if (newItem.data.packageName.equals(existingItem.data.packageName)) {
                            merged = true;
                        }
                    } else if (newItem.data.groupKey != null &&
                            newItem.data.groupKey.equals(existingItem.data.groupKey)) {
                        merged = true;
                        // Only kind 4 groups absorb the sizes of merged items. The whole new size
                        // is added when any of its paths is missing, even if some were already
                        // present. Other kinds are merged without any size change.
                        if (existingItem.data.kind == 4 &&
                                newItem.data.paths != null && !existingItem.data.paths.containsAll(newItem.data.paths)) {
                            existingItem.data.paths.addAll(newItem.data.paths);
                            header.totalSize += newItem.data.size;
                            existingItem.data.size += newItem.data.size;
                        }
                    }
                    break;
            }
            if (merged) {
                break;
            }
        }
        if (!merged) {
            header.totalSize += newItem.data.size;
            items.add(newItem);
            if (trackSelection) {
                selectedItems.add(newItem);
            }
        }
    }

    /**
     * Inserts without any merge check. The index must be valid for items, and also for
     * selectedItems when tracking is on.
     */
    public void insertItem(ChildItem<AppItem2> data, int index) {
        header.totalSize += data.data.size;
        items.add(index, data);
        if (trackSelection) {
            selectedItems.add(index, data);
        }
    }
}
