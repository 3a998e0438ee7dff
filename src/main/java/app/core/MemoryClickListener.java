package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerActivity;

/**
 * The temperature ring of the home tab: opens the CPU cooler.
 */
public class MemoryClickListener implements View.OnClickListener {
    public final CleanProgressFragment owner;

    public MemoryClickListener(CleanProgressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(new Intent(owner.getContext(), CpuCoolerActivity.class));
    }
}
