package app.core;

public class ItemHolder3 {

    public ItemEntry item = null;
    
    public ItemHolder3(ItemEntry item) {
        this.item = item;
    }
}
