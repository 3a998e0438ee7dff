/*
 * Shows the manual widget instructions layout with an up arrow in the toolbar, and logs a screen
 * view that includes this activity's launchSource name.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;

import app.core.Analytics;
import app.core.BaseActivity;
import app.core.StringDecoder;

public class WidgetManuallyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bx);
        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Analytics.logScreenView(StringDecoder.decode(""), StringDecoder.decode(""), launchSource.name(), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, and any other item falls through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
