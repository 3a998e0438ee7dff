/*
 * Wraps a public, reassignable list of SelectionItem objects given at construction.
 */
package app.core;

import java.util.List;

public class ItemListHolder {
    public List<SelectionItem> items;

    public ItemListHolder(List<SelectionItem> items) {
        this.items = items;
    }
}
