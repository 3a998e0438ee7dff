/*
 * Ends a settings step. When the enable flag in the intent is set, it reports the enabled and
 * auto-start state to PhoneAccessService and starts a follow-up activity without animation;
 * otherwise it finishes at once.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ns.phone.boost.cleaner.service.accessibility.PhoneAccessService;

import app.core.StringDecoder;

public class FinishSetting2Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean enable = intent.getBooleanExtra(StringDecoder.decode(""),false);
        boolean autoStartFloatWindow = intent.getBooleanExtra(StringDecoder.decode(""),false);
        if(enable){
            PhoneAccessService.sendEnabledAndAutoState(this,true,autoStartFloatWindow);
            Intent startIntent = new Intent();
            startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    |Intent.FLAG_ACTIVITY_NO_ANIMATION);
            overridePendingTransition(0,0);
            // The action depends on autoStartFloatWindow; only in the auto-start case is a data
            // URI built from a scheme and a string extra.
            if(!autoStartFloatWindow) {
                startIntent.setAction(StringDecoder.decode(""));
            }else{
            	 startIntent.setAction(StringDecoder.decode(""));
            	 String schemeSpecificPart=intent.getStringExtra(StringDecoder.decode(""));
                startIntent.setData(Uri.fromParts(StringDecoder.decode(""), schemeSpecificPart, null));
            }
            startActivity(startIntent);
        }else{
            overridePendingTransition(0,0);
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();
    }
}
