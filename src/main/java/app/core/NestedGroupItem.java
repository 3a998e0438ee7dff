/*
 * Removes a child, subtracting its size from the owner's totalSize, and also removes it from set
 * when flag is set.
 */
package app.core;

public class NestedGroupItem extends ItemGroup<AppItem2, AppItem2.Child> {
    public void remove(AppItem2.Child itemWrapper) {
        ((AppItem2) owner).totalSize -= itemWrapper.size;
        items.remove(itemWrapper);
        if (flag) {
            set.remove(itemWrapper);
        }
    }
}
