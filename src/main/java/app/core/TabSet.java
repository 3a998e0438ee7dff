/*
 * Implements Tabs by storing the FontFileEntry array it is given.
 */
package app.core;

public final class TabSet implements Tabs {
    public final FontFileEntry[] tabs;

    public TabSet(FontFileEntry[] tabs) {
        this.tabs = tabs;
    }
}
