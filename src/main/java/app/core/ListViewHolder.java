/*
 * View holder whose item view is a ListView, kept in a typed field so callers need no cast.
 */
package app.core;

import android.widget.ListView;

public class ListViewHolder extends BaseViewHolder {
    
    public final ListView listView;
    
    public ListViewHolder(ListView itemView) {
        super(itemView);
        this.listView = itemView;
    }
}
