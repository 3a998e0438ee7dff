/*
 * A plain mutable holder of popup options: two button labels, a list of entries, and flags that
 * default to icon shown, cancelable and not full screen.
 */
package app.core;

import java.util.ArrayList;

public class PopupSettings {

    public String positiveText;
    public String negativeText;

    public ArrayList<String> entries;
    public boolean checked;
    public boolean showIcon = true;
    public boolean showTitle = false;
    public boolean cancelable = true;
    public boolean dismissOnTouch = false;
    public boolean fullScreen = false;
}
