/*
 * Attaches a holder to a ViewGroup as a view tag so it can be found again from the view.
 * bindToContainer may replace the group's children with an inflated layout, then stores itself
 * under R.id.ad6, which getHolder reads back.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ns.booster.full.cleaner.R;

public class ChildContainer {
    public Context context;
    public ViewGroup container;
    public int layoutResId = -1;

    public ChildContainer(ViewGroup viewGroup, int n, Context context) {
        this.context = context;
        this.container = viewGroup;
        this.layoutResId = n;
    }

    /**
     * Returns null if nothing was stored under R.id.ad6 for this group.
     */
    public static ChildContainer getHolder(ViewGroup viewGroup) {
        return (ChildContainer)viewGroup.getTag(R.id.ad6);
    }

    public void bindToContainer() {
        // A layout id of zero or below, including the default -1, leaves the existing children
        // untouched, but the tag is still set.
        if (this.layoutResId > 0) {
            this.container.removeAllViews();
            if (this.layoutResId > 0) {
                LayoutInflater.from(this.context).inflate(this.layoutResId, this.container);
            } else {
                this.container.addView(null);
            }
        }
        this.container.setTag(R.id.ad6, (Object)this);
    }
}
