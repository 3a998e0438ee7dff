/*
 * Callback contract for click, long-click and selection on a RecyclerView child, each receiving
 * the view, child, position and id.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerItemListener {
    void onItemClick(RecyclerView view, View child, int position, long id);

    boolean onItemLongClick(RecyclerView view, View child, int position, long id);

    void onItemSelected(RecyclerView view, View child, int position, long id);
}
