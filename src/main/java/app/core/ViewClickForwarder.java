/*
 * Sends every click on the view it is attached to into the owning fragment's openJunkClean,
 * whatever view was clicked.
 */
package app.core;

import android.view.View;

public class ViewClickForwarder implements View.OnClickListener {
    public final CleanProgressFragment owner;

    public ViewClickForwarder(CleanProgressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openJunkClean();
    }
}
