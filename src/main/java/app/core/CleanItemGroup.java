package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CleanItemGroup extends Group2<HeaderInfo, AppItem2> {

    public List<ChildItem<AppItem2>> getSelectedItems() {
        ArrayList<ChildItem<AppItem2>> result = new ArrayList<ChildItem<AppItem2>>();
        for (ChildItem<AppItem2> data : items) {
            if (data.selected) {
                result.add(data);
            }
        }
        return result;
    }

    public long getSelectedSize() {
        long size = 0;
        for (ChildItem<AppItem2> data : items) {
            if (data.selected) {
                size += data.data.size;
            }
        }
        return size;
    }

    @Override
    public boolean removeItem(ChildItem<AppItem2> data) {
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

    public void addItem(ChildItem<AppItem2> newItem) {
        boolean merged = false;
        for (ChildItem<AppItem2> existingItem : items) {
            switch (newItem.data.type) {
                case 1:
                    if (!TextUtils.isEmpty(existingItem.data.key) && !TextUtils.isEmpty(newItem.data.key) &&
                            existingItem.data.key.equalsIgnoreCase(newItem.data.key)) {
                        merged = true;
                        break;
                    }
                    break;

                case 5:
                    if (!TextUtils.isEmpty(newItem.data.key) && newItem.data.pkg != null &&
                            existingItem.data.pkg != null &&
                            existingItem.data.pkg.equals(newItem.data.pkg)) {
                        JunkChildItem mergedItem = (JunkChildItem) existingItem;
                        List<String> keys = mergedItem.paths;
                        if (!keys.contains(newItem.data.key)) {
                            mergedItem.data.size += newItem.data.size;
                            header.totalSize += newItem.data.size;
                            keys.add(newItem.data.key);
                        }
                        merged = true;
                    }
                    break;

                default:
                    if (newItem.data.pkg != null) {
                        if (newItem.data.pkg.equals(existingItem.data.pkg)) {
                            merged = true;
                        }
                    } else if (newItem.data.group != null &&
                            newItem.data.group.equals(existingItem.data.group)) {
                        merged = true;
                        if (existingItem.data.state == 4 &&
                                newItem.data.tags != null && !existingItem.data.tags.containsAll(newItem.data.tags)) {
                            existingItem.data.tags.addAll(newItem.data.tags);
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

    public void insertItem(ChildItem<AppItem2> data, int index) {
        header.totalSize += data.data.size;
        items.add(index, data);
        if (trackSelection) {
            selectedItems.add(index, data);
        }
    }
}
