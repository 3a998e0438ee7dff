/*
 * Builds the list of tones the user can pick from and shows it in a ListView. The list starts with
 * one fixed entry titled from a string resource, followed by one entry per row of a MediaStore
 * query over internal audio. ToneAdapter shows a check icon on the row whose uri equals a value
 * read from the app's shared preferences. Item clicks go to a RingtoneClickListener built with
 * this activity, and the player field is released on destroy when it exists and is playing.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;

import app.core.BaseActivity;
import app.core.RingtoneClickListener;
import app.core.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ChooseTonesActivity extends BaseActivity {
    /**
     * One list row: title is displayed, and uri is compared with the adapter's selected value; for
     * media rows uri is a copy of path.
     */
    public static class ToneItem {
        public String title;
        public String path;
        public String uri;
    }

    public static class ToneAdapter extends BaseAdapter {

        /**
         * The activity's list is stored as given, not copied, so the adapter always reads the same
         * list object the activity holds.
         */
        public final List<ToneItem> items;
        public final LayoutInflater inflater;
        /**
         * Matched with equals against each item's uri, so a null value here leaves every row
         * unchecked.
         */
        public String selectedUri;

        public static class ToneViewHolder {
            public TextView titleView;
            public ImageView checkView;
        }

        public ToneAdapter(Context context, List<ToneItem> list, String currentPath) {
            items = list;
            selectedUri = currentPath;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ToneItem item = items.get(position);
            ToneViewHolder holder;
            // Standard view recycling: the two child views are looked up once per inflated row and
            // cached in the tag, so a recycled row skips findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.g0, parent, false);
                holder = new ToneViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.ahg);
                holder.checkView = (ImageView) convertView.findViewById(R.id.rw);
                convertView.setTag(holder);
            } else {
                holder = (ToneViewHolder) convertView.getTag();
            }
            // Visibility is set in both branches because a recycled view still carries the
            // previous row's check state.
            if (item.uri.equals(selectedUri)) {
                holder.checkView.setVisibility(View.VISIBLE);
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
            holder.titleView.setText(item.title);
            return convertView;
        }

    }

    public List<ToneItem> toneList;

    public ToneAdapter adapter;
    public MediaPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac);

        toneList = new ArrayList<ToneItem>();
        // The fixed entry is added before the query runs, so it always sits at position 0 ahead of
        // every media row.
        ToneItem item = new ToneItem();

        item.path = "";
        item.title = getResources().getString(R.string.w2);
        item.uri = StringDecoder.decode("");
        toneList.add(item);

        Uri internalTones = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;

        // Projection of three columns, one selection argument and a sort order, all produced by
        // StringDecoder.
        Cursor cursor = getContentResolver().query(
                internalTones, 
                new String[] {
                        StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                }, 
                StringDecoder.decode(""), 
                new String[] {
                        StringDecoder.decode(""), 
                }, 
                StringDecoder.decode(""));
        // A null cursor leaves only the fixed entry in the list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                item = new ToneItem();
                item.path = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("")));
                // The uri of a media row is the same column value as its path, so selection
                // matching compares against that column.
                item.uri = item.path;
                item.title = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("")));
                toneList.add(item);
            }
            cursor.close();
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ListView list = (ListView) findViewById(R.id.acv);
        // The stored selection is read with a default, so a missing key still gives the adapter a
        // value to compare.
        String currentUri = CleanApp.getPrefs().getString(StringDecoder.decode(""), StringDecoder.decode(""));
        adapter = new ToneAdapter(this, toneList, currentUri);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new RingtoneClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null && player.isPlaying()) player.release();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            // Handles the toolbar up arrow enabled above by acting as a back press.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
