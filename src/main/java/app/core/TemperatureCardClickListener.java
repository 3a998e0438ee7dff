/*
 * On each click, logs an analytics event and then starts CpuCoolerActivity from the fragment's
 * activity, passing one int extra set to 1.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.ns.phone.boost.cleaner.app.cooler.CpuCoolerActivity;

public class TemperatureCardClickListener implements View.OnClickListener {
    public final StatusFragment fragment;

    public TemperatureCardClickListener(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.logEvent(StringDecoder.decode(""));
        Intent intent = new Intent(this.fragment.getActivity(), CpuCoolerActivity.class);
        intent.putExtra(StringDecoder.decode(""), 1);
        this.fragment.startActivity(intent);
    }
}
