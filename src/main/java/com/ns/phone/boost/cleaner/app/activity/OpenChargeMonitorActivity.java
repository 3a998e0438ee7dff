package com.ns.phone.boost.cleaner.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.core.StringDecoder;

/**
 * Trampoline started by ChargeReminder (with no history): opens the charge report with the
 * reason it was shown for, then closes.
 */
public class OpenChargeMonitorActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int reason = getIntent().getIntExtra(StringDecoder.decode(""), 0);
        Intent intent = new Intent(this, ChargeMonitorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(StringDecoder.decode(""), reason);
        intent.putExtra(StringDecoder.decode(""), System.currentTimeMillis());
        startActivity(intent);
        finish();
    }
}
