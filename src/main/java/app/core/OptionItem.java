package app.core;

public class OptionItem {
    public String title;
    public String description;
    public boolean selected;

    public OptionItem() {
        title = "";
        description = "";
        selected = false;
    }
}
