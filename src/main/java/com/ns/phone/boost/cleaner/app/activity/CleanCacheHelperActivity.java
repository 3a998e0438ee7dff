/*
 * Intermediate activity that reads two boolean flags from its intent. When the first flag is set,
 * it passes the enabled state and the second flag to PhoneAccessService. It then opens a settings
 * screen, which also gets a data Uri when the second flag is set. Otherwise it finishes at once
 * without animation.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;

import app.core.StringDecoder;

public class CleanCacheHelperActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        final boolean fromClean = intent.getBooleanExtra(StringDecoder.decode(""), false);
        final boolean real = intent.getBooleanExtra(StringDecoder.decode(""), false);
        if (fromClean) {
            PhoneAccessService.sendEnabledAndAutoState(this, true, real);
            final Intent settings = new Intent();
            settings.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            overridePendingTransition(0, 0);
            if (!real) {
                settings.setAction(StringDecoder.decode(""));
            } else {
                settings.setAction(StringDecoder.decode(""));
                // Uri.fromParts with a null fragment builds a scheme-specific Uri from the decoded
                // scheme and a string extra of the intent.
                settings.setData(Uri.fromParts(StringDecoder.decode(""), 
                        intent.getStringExtra(StringDecoder.decode("")), null));
            }
            startActivity(settings);
        } else {
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A second delivery to the running instance finishes it.
        super.onNewIntent(intent);
        finish();
    }

}
