/*
 * Click handler that dismisses the owning AppListFragment's progress dialog whenever the view is
 * clicked.
 */
package app.core;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {


    public final AppListFragment owner;

    public DismissClickListener2(AppListFragment owner) {
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.progressDialog.dismiss();
    }
}
