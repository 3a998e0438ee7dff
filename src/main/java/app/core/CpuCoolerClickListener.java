/*
 * Click handler on a BoostDialog. It opens the CPU cooler screen with extras chosen by comparing
 * the app's current level against a stored threshold, records an event, then dismisses the dialog.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerActivity;

import java.util.HashMap;

public class CpuCoolerClickListener implements View.OnClickListener {

    public final BoostDialog dialog;

    public CpuCoolerClickListener(BoostDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.dialog.getContext(), CpuCoolerActivity.class);
        // The threshold is stored as a string, parsed here, and falls back to defaultLevel; a
        // non-numeric stored value throws NumberFormatException. At or above the threshold the
        // first extra is 1, below it 2, and the other two extras match in both branches.
        if (CleanApp.currentLevel >= Integer.parseInt(CleanApp.getPrefs().getString(StringDecoder.decode(""), String.valueOf(CleanApp.defaultLevel)))) {
            intent.putExtra(StringDecoder.decode(""), 1);
            intent.putExtra(StringDecoder.decode(""), 1);
            intent.putExtra(StringDecoder.decode(""), true);
            this.dialog.context.startActivity(intent);
        } else {
            intent.putExtra(StringDecoder.decode(""), 2);
            intent.putExtra(StringDecoder.decode(""), 1);
            intent.putExtra(StringDecoder.decode(""), true);
            this.dialog.context.startActivity(intent);
        }
        HashMap<String, String> bundle = new HashMap<>();
        ViewLogUtils.putAndTrack("", bundle, StringDecoder.decode(""), "", bundle);
        // Dismissed only after the activity has been started.
        this.dialog.dismiss();
    }

}
