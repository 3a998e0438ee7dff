package com.ns.phone.boost.cleaner.app.cooler;

import com.ns.phone.boost.cleaner.view.CpuCoolImageView;

/** Told by the thermometer's cool-down animation when it ends (see CpuCoolAnimListener). */
public class CpuCoolerCoolingListener implements CpuCoolImageView.CoolingListener {
    public final CpuCoolerActivity activity;

    public CpuCoolerCoolingListener(CpuCoolerActivity activity) {
        this.activity = activity;
    }
}
