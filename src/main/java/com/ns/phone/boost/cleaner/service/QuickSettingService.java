/*
 * A Quick Settings tile that, when tapped, opens the main screen with the junk-clean screen on top
 * of it.
 */
package com.ns.phone.boost.cleaner.service;

import android.content.Intent;
import android.service.quicksettings.TileService;

import com.ns.phone.boost.cleaner.app.activity.JunkClearActivity;
import com.ns.phone.boost.cleaner.app.home.MainActivity;

public class QuickSettingService extends TileService {

    @Override
    public void onClick() {
        Intent intent1 = new Intent(this, MainActivity.class);
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Intent intent2 = new Intent(this, JunkClearActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Both activities start in one call, so backing out of JunkClearActivity lands on
        // MainActivity. NEW_TASK is needed because a service has no activity task to start them
        // from.
        startActivities(new Intent[]{intent1, intent2});
    }

    @Override
    public void onTileAdded() {
    }

    @Override
    public void onTileRemoved() {
    }

    @Override
    public void onStartListening() {
    }

    @Override
    public void onStopListening() {
    }
}
