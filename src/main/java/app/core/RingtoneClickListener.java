/*
 * Item-click handler for the tone list. It saves the picked item's uri to the app preferences,
 * marks that uri as selected in the adapter and plays the item's path once.
 */
package app.core;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.ChooseTonesActivity;

/** A tone picked from the list: stored as the full-charge alarm tone, marked, and played once. */
public class RingtoneClickListener implements AdapterView.OnItemClickListener {
    public final ChooseTonesActivity activity;

    public RingtoneClickListener(ChooseTonesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChooseTonesActivity.ToneItem item = activity.toneList.get(position);
        CleanApp.getPrefs().edit().putString(StringDecoder.decode(""), item.uri).apply();
        activity.adapter.selectedUri = item.uri;
        activity.adapter.notifyDataSetChanged();
        // The previous player is released first, so only one tone plays and its resources are
        // freed.
        if (activity.player != null) {
            activity.player.release();
            activity.player = null;
        }
        // An item with an empty path is saved and marked but not played. MediaPlayer.create
        // returns null when the source cannot be opened, hence the second check.
        if (!TextUtils.isEmpty(item.path)) {
            activity.player = MediaPlayer.create(activity, Uri.parse(item.path));
            if (activity.player != null) {
                activity.player.start();
            }
        }
    }
}
