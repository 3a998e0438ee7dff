/*
 * Shows a full-screen window that asks the system to dismiss the keyguard while it is on top. It
 * closes itself when view a86 is tapped or when a matching broadcast arrives. The receiver is
 * registered in onCreate and unregistered in onDestroy, so the two calls pair over the activity's
 * lifetime.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ns.booster.full.cleaner.R;

import app.core.StringDecoder;

public class DismissKeyguardActivity extends Activity {

	/**
	 * Finishes the activity only when the broadcast's action equals the decoded action string; any
	 * other action is ignored.
	 */
	public BroadcastReceiver dismissReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (StringDecoder.decode("").equals(intent.getAction())) {
				finish();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a7);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

		//----Setting Window Flag----//
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
		window.setAttributes(params);

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(StringDecoder.decode(""));
		// The highest filter priority puts this receiver first among receivers of an ordered
		// broadcast with this action.
		intentFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(dismissReceiver, intentFilter);

		findViewById(R.id.a86).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering here balances the registration in onCreate; without it the registered
		// receiver would leak.
		unregisterReceiver(dismissReceiver);
		dismissReceiver = null;
	}
}
