/*
 * Button handler on the residual-clean dialog. It opens the full residual list screen with every
 * extra of the dialog's own starting intent copied over. It then finishes the dialog, so back does
 * not return to it.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.activity.ResidualCleanActivity;
import com.ns.phone.boost.cleaner.app.activity.ResidualCleanDialogActivity;

// Opens the list of the residual files with the same extras.
public class ResidualDialogActionListener implements View.OnClickListener {
    public final ResidualCleanDialogActivity activity;

    public ResidualDialogActionListener(ResidualCleanDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ResidualCleanActivity.class);
        intent.putExtras(activity.getIntent());
        activity.startActivity(intent);
        activity.finish();
    }
}
