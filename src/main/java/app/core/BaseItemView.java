/*
 * Holds the state shared by menu-backed item views: context, inflater, span and row counts, group,
 * mode and callback listener. It also gives default implementations of the SavedStateHost methods,
 * so a subclass overrides only what it needs.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;

public abstract class BaseItemView implements SavedStateHost {
    public MenuView mode;
    public Context context;
    public int id;
    public Listener listener;
    public int spanCount;
    public int rowCount;
    public LayoutInflater inflater;
    public Group group;
    public Context appContext;

    public BaseItemView(Context context, int spanCount, int rowCount) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.spanCount = spanCount;
        this.rowCount = rowCount;
    }

    @Override
    public void setCallback(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getId() {
        return this.id;
    }

    /**
     * Returning false leaves the click unhandled; selection below behaves the same way unless a
     * subclass overrides it.
     */
    @Override
    public boolean onItemClicked(Group group, MenuEntry menuEntry) {
        return false;
    }

    @Override
    public boolean onItemSelected(Group group, MenuEntry menuEntry) {
        return false;
    }
}
