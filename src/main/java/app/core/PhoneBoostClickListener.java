/*
 * On click, opens PhoneBoostActivity from the boost dialog's context, fills a fresh map through
 * BuilderUtils and then dismisses the dialog.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.phoneboost.PhoneBoostActivity;

import java.util.HashMap;

public class PhoneBoostClickListener implements View.OnClickListener {

    public final BoostDialog dialog;

    public PhoneBoostClickListener(BoostDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The launch uses the context stored in the dialog, not the context of the clicked view.
        dialog.context.startActivity(new Intent(dialog.context, PhoneBoostActivity.class));
        HashMap map = new HashMap<>();
        BuilderUtils.fillMap("", map, StringDecoder.decode(""), "", map);
        dialog.dismiss();
    }

}
