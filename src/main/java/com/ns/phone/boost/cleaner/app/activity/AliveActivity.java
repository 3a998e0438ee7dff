/*
 * Finishes in onCreate without showing any content. Before finishing, if one intent string extra
 * equals a decoded constant, it logs an analytics event carrying another extra's value.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.Analytics;
import app.core.StringDecoder;

public class AliveActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.equals(getIntent().getStringExtra(StringDecoder.decode("")), StringDecoder.decode(""))) {
            String value = getIntent().getStringExtra(StringDecoder.decode(""));
            Analytics.trackEventWithExtra(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    value);
        }

        finish();
    }
}
