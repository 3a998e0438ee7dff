package app.core;

/** One entry of a popup menu (ItemPopup): its title, and the xml drawable of its icon (0 for none). */
public class MenuItem2 {
    public String title;
    public int xmlResId;
}
