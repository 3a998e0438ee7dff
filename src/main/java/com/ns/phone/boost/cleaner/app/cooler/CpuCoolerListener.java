package com.ns.phone.boost.cleaner.app.cooler;

import app.core.CleanerExpandableAdapter;

/** Lets the cooler's app list enable the cool button while any app is selected. */
public class CpuCoolerListener implements CleanerExpandableAdapter.ExpandListener {
    public final CpuCoolerActivity activity;

    public CpuCoolerListener(CpuCoolerActivity activity) {
        this.activity = activity;
    }
}
