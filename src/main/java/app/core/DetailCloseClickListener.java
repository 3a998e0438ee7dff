/*
 * Close control of the junk screen's detail dialog: it dismisses the dialog and changes nothing
 * else.
 */
package app.core;

import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;

public class DetailCloseClickListener implements View.OnClickListener {
    public final JunkClearActivity activity;

    public DetailCloseClickListener(JunkClearActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.detailDialog.dismiss();
    }
}
