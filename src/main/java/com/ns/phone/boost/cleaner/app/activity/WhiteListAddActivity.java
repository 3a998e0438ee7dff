/*
 * A picker that lists the installed apps so the user can add some to the boost ignore list.
 * onCreate reads every installed package except this app itself, sorts the list and hands it to
 * AddAdapter, which draws one row per app. Tapping a row's add control calls addApp, which takes
 * that app out of the list and posts an AddPackageEvent with its package name on the default
 * EventBus. Whatever stores the ignore list receives that event.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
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

import app.core.AddPackageEvent;
import app.core.BaseActivity;
import de.greenrobot.event.EventBus;
import app.core.ImageLoader;
import app.core.NamedItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Picks installed apps to add to the boost ignore list that WhiteListViewActivity shows. */
public class WhiteListAddActivity extends BaseActivity {
    /**
     * The apps still offered. In each item, label holds the package name and name holds the
     * display label. Rows leave this list as they are added.
     */
    public final ArrayList<NamedItem> apps = new ArrayList<>();
    public AddAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bv);
        Toolbar toolbar = findViewById(R.id.acw);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.ael).setVisibility(View.GONE);
        findViewById(R.id.yl).setVisibility(View.GONE);
        PackageManager packageManager = getPackageManager();
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            // Entries without applicationInfo are skipped because their label cannot be loaded.
            // This app's own package is skipped so it cannot be added to its own list.
            if (packageInfo.applicationInfo == null || packageInfo.packageName.equals(getPackageName())) {
                continue;
            }
            NamedItem item = new NamedItem();
            item.label = packageInfo.packageName;
            item.name = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            apps.add(item);
        }
        // The order comes from NamedItem's own compareTo.
        Collections.sort(apps);
        adapter = new AddAdapter();
        ListView listView = findViewById(R.id.ajc);
        listView.setAdapter(adapter);
    }

    /**
     * position indexes the current apps list. The adapter is told to redraw after the removal,
     * which rebinds each row with its new position, so later taps still hit the right app.
     */
    public void addApp(int position) {
        NamedItem item = apps.remove(position);
        EventBus.getDefault().post(new AddPackageEvent(item.label));
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class AddAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(WhiteListAddActivity.this).inflate(R.layout.la, parent, false);
            }
            NamedItem item = apps.get(position);
            // Icons are loaded by package name, with g2 as the placeholder.
            ImageLoader.instance.load(item.label, R.drawable.g2, (ImageView) convertView.findViewById(R.id.r4));
            ((TextView) convertView.findViewById(R.id.acc)).setText(item.name);
            ((TextView) convertView.findViewById(R.id.afx)).setText(item.label);
            // The listener is set again on every bind, so a recycled row never keeps the position
            // of the app it showed before.
            convertView.findViewById(R.id.a73).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addApp(position);
                }
            });
            return convertView;
        }
    }
}
