package app.core;

public class NestedGroupItem extends ItemGroup<AppItem2, AppItem2.AppJunkItemWrapper> {
    public void remove(AppItem2.AppJunkItemWrapper itemWrapper) {
        ((AppItem2) owner).totalSize -= itemWrapper.size;
        items.remove(itemWrapper);
        if (flag) {
            set.remove(itemWrapper);
        }
    }
}
