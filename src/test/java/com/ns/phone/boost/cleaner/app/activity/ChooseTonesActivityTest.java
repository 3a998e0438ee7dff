/*
 * Robolectric test of ChooseTonesActivity. A fake media-store provider supplies one notification
 * tone, and the activity lists it after a default entry. Clicking that tone stores its path in the
 * app preferences, makes it the adapter's selection and shows the mark only on its row.
 */
package com.ns.phone.boost.cleaner.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class ChooseTonesActivityTest {

    /** The phone's media store, holding one notification tone. */
    public static class TonesProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the test fills it
         * before registering the provider.
         */
        static Cursor tones;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return tones; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aPickedToneIsStoredAsTheFullChargeToneAndMarked() {
        String bell = "/system/media/audio/notifications/Bell.ogg";
        // A one-column cursor holding the tone's file path; the column name comes from
        // StringDecoder.
        MatrixCursor tones = new MatrixCursor(new String[]{StringDecoder.decode("")});
        tones.addRow(new Object[]{bell});
        TonesProvider.tones = tones;
        // Registered before the activity is built, because the tones are already listed once setup
        // returns.
        Robolectric.buildContentProvider(TonesProvider.class).create(MediaStore.AUTHORITY);

        ChooseTonesActivity activity = Robolectric.buildActivity(ChooseTonesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.acv);
        assertEquals(2, activity.toneList.size()); // the default tone and the one on the phone

        // Clicks list position 1, the tone from the phone.
        shadowOf(list).performItemClick(1);

        // The choice is saved through CleanApp.getPrefs under a key obtained from StringDecoder.
        assertEquals(bell, CleanApp.getPrefs().getString(StringDecoder.decode(""), null));
        assertEquals(bell, activity.adapter.selectedUri);
        View row = activity.adapter.getView(1, null, list);
        // Only the selected row shows R.id.rw. getView with a null convertView builds a new row
        // from the adapter's current state.
        assertEquals(View.VISIBLE, row.findViewById(R.id.rw).getVisibility());
        assertEquals(View.GONE, activity.adapter.getView(0, null, list).findViewById(R.id.rw).getVisibility());
    }
}
