package app.core;

public class ValueHolder {

    public CleanItem value = new CleanItem();

    public ValueHolder(CleanItem item) {
        this.value = item;
    }

}
