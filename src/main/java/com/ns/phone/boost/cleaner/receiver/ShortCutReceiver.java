package com.ns.phone.boost.cleaner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.StringDecoder;

/** Callback of a pinned launcher shortcut (DisplayUtils): remembers it and tells the user. */
public class ShortCutReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CleanApp.getPrefs().edit().putBoolean(StringDecoder.decode(""), true).apply();
        Toast.makeText(context, R.string.shortcut_added, Toast.LENGTH_SHORT).show();
    }
}
