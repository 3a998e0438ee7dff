/*
 * Shows one featured app in a header and the remaining apps in a grid, both taken from the sorted
 * list that ItemRepository loads in onCreate. A boolean intent extra decides whether the featured
 * app is simply the first entry or the one whose name matches a string extra. When a featured app
 * exists, onCreate also updates ItemDatabase's stored rule list: it stamps each entry's show time,
 * uses up one show, and reloads the list from stored JSON once every entry is exhausted or
 * dismissed. onResume then fills the header views and attaches click listeners, and launchApp
 * either starts an installed app or opens its URL.
 */
package com.ns.phone.boost.cleaner.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.view.MyGridView;

import app.core.Analytics;
import app.core.AppListAdapter3;
import app.core.BaseActivity;
import app.core.DebugInfo2;
import app.core.DeviceUtils;
import app.core.FamilyAppClickListener;
import app.core.InstallClickListener;
import app.core.ItemRepository;
import app.core.PackageUtils;
import app.core.ItemDatabase;
import app.core.StringDecoder;
import app.core.TargetBuilder;
import app.core.ViewBinder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamilyAppActivity extends BaseActivity {

    /**
     * Null until onCreate picks a featured app; onResume and onDestroy do nothing with the header
     * or rules while it stays null.
     */
    public DebugInfo2 currentApp;
    /**
     * Every loaded app except the featured one; it is handed to appAdapter, so onCreate fills it
     * before the adapter is built.
     */
    public final ArrayList<DebugInfo2> otherApps = new ArrayList<>();
    public MyGridView gridView;
    public AppListAdapter3 appAdapter;

    public TargetBuilder viewHelper;

    /**
     * For an app that is not installed, opens its label as a URL and records it in the rule store
     * under a fixed key; for an installed app, starts its launcher activity.
     */
    public void launchApp(DebugInfo2 dyAppInfo) {
        if (!PackageUtils.isPackageInstalled(getApplicationContext(), dyAppInfo.name)) {
            DeviceUtils.openUrl(getApplicationContext(), dyAppInfo.label);
            ItemDatabase.getInstance(this).putRule(StringDecoder.decode(""), dyAppInfo);
            return;
        }
        String packageName = dyAppInfo.name;
        try {
            // If the package has no launch intent, the null intent throws on addFlags and the
            // empty catch absorbs it, so nothing starts.
            Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(packageName);
            launchIntentForPackage.addFlags(335544320);
            startActivity(launchIntentForPackage);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.an);
        setSupportActionBar((Toolbar) findViewById(R.id.acw));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.viewHelper = new TargetBuilder(this);
        // The first element of this sorted list becomes the featured app unless a target name is
        // supplied.
        List<DebugInfo2> res = ItemRepository.getInstance(getApplicationContext()).loadSortedItems(StringDecoder.decode(""));
        // Without the flag, the list splits into head and tail; for example, with three items,
        // item 0 is featured and items 1 and 2 go to the grid.
        if (!getIntent().getBooleanExtra(StringDecoder.decode(""), false)) {
            currentApp = res.size() > 0 ? res.get(0) : null;
            if (res.size() > 1) {
                otherApps.addAll(res.subList(1, res.size()));
            }
        } else if (res.size() > 0) {
            String targetName = getIntent().getStringExtra(StringDecoder.decode(""));
            // A flag with a null or empty name falls back to the same head-and-tail split.
            if (targetName == null || targetName.equals("")) {
                currentApp = res.size() > 0 ? res.get(0) : null;
                if (res.size() > 1) {
                    otherApps.addAll(res.subList(1, res.size()));
                }
            } else {
                // Name matching ignores case; with no match, currentApp stays null and every item
                // goes to the grid. With several matches, the last one wins and none of them reach
                // the grid.
                for (DebugInfo2 dyAppInfo : res) {
                    if (dyAppInfo.name.equalsIgnoreCase(targetName)) {
                        currentApp = dyAppInfo;
                    } else {
                        otherApps.add(dyAppInfo);
                    }
                }
            }
        }
        this.gridView = findViewById(R.id.wi);
        this.appAdapter = new AppListAdapter3(this, this.otherApps);
        this.gridView.setAdapter(this.appAdapter);
        this.gridView.setFocusable(false);
        // Rule bookkeeping runs only when a featured app exists; otherwise the code below toggles
        // two views and logs event 1 instead of event 0.
        if (this.currentApp != null) {
            ItemDatabase ruleStore = ItemDatabase.getInstance(this);
            String key = StringDecoder.decode("");
            if (TextUtils.isEmpty(key)) {
                StringDecoder.decode("");
            } else {
                List<DebugInfo2> items = ruleStore.loadRules(key);
                if (items.size() == 0) {
                    StringDecoder.decode("");
                } else {
                    // Use up one display of the first pending item; reload the list once every item is used up or dismissed
                    long time = new Date().getTime();
                    int exhaustedCount = 0;
                    int dismissedCount = 0;
                    boolean decremented = false;
                    // For example, items A(remaining 2), B(remaining 0) and C(dismissed, remaining
                    // 1): A drops to 1 and stops further decrements, B counts as exhausted and C
                    // as dismissed, giving 2 of 3, so the list is saved as is. Every non-null item
                    // gets the same timestamp.
                    for (DebugInfo2 item : items) {
                        if (item != null) {
                            item.lastShownTime = time;
                            if (!decremented) {
                                int remaining = item.remainingShows;
                                if (remaining > 0 && !item.dismissed) {
                                    remaining--;
                                    item.remainingShows = remaining;
                                    decremented = true;
                                }
                            }
                            if (item.remainingShows == 0) {
                                exhaustedCount++;
                            }
                            if (item.dismissed) {
                                dismissedCount++;
                            }
                        }
                    }
                    // The sum is compared with the list size, null entries included, so a list
                    // holding a null can never reach the reload branch.
                    if (exhaustedCount + dismissedCount == items.size()) {
                        // The reload source is a named preferences file keyed by the rule key,
                        // falling back to a fixed entry in the store's own prefs.
                        String json = ruleStore.context.getSharedPreferences(StringDecoder.decode(""), 0)
                                .getString(key, "");
                        if (TextUtils.isEmpty(json)) {
                            json = ruleStore.prefs.getString(StringDecoder.decode(""), "");
                        }
                        if (TextUtils.isEmpty(json)) {
                            // With no JSON in either place, message 2 is sent to the store's
                            // handler and nothing is saved.
                            ruleStore.handler.obtainMessage(2, StringDecoder.decode("")).sendToTarget();
                        } else {
                            ArrayList<DebugInfo2> parsed = new ArrayList<>();
                            if (!TextUtils.isEmpty(json)) {
                                // A JSONException ends parsing at the bad element, but the items
                                // parsed before it are still saved below.
                                try {
                                    JSONArray array = new JSONArray(json);
                                    for (int index = 0; index < array.length(); index++) {
                                        JSONObject jsonObject = array.getJSONObject(index);
                                        if (jsonObject != null) {
                                            DebugInfo2 info = new DebugInfo2();
                                            info.id = jsonObject.optInt(StringDecoder.decode(""));
                                            info.name = jsonObject.optString(StringDecoder.decode(""));
                                            info.title = jsonObject.optString(StringDecoder.decode(""));
                                            info.summary = jsonObject.optString(StringDecoder.decode(""));
                                            // For one particular key the label is taken verbatim;
                                            // for any other key it goes through replaceKeyword
                                            // with that key.
                                            if (key.equals(StringDecoder.decode(""))) {
                                                info.label = jsonObject.optString(StringDecoder.decode(""), "");
                                            } else {
                                                info.label = ruleStore.replaceKeyword(jsonObject.optString(StringDecoder.decode("")), key);
                                            }
                                            info.category = jsonObject.optString(StringDecoder.decode(""));
                                            info.description = jsonObject.optString(StringDecoder.decode(""));
                                            // The opt getters fill absent fields with defaults: 0
                                            // for ints, an empty string for strings and false for
                                            // booleans.
                                            info.remainingShows = jsonObject.optInt(StringDecoder.decode(""));
                                            info.featured = jsonObject.optBoolean(StringDecoder.decode(""), false);
                                            info.iconUrl = jsonObject.optString(StringDecoder.decode(""));
                                            info.size = jsonObject.optInt(StringDecoder.decode(""));
                                            info.bannerUrl = jsonObject.optString(StringDecoder.decode(""));
                                            info.version = jsonObject.optString(StringDecoder.decode(""));
                                            info.subtitle = jsonObject.optString(StringDecoder.decode(""));
                                            info.dismissed = jsonObject.optBoolean(StringDecoder.decode(""), false);
                                            info.extra = jsonObject.optString(StringDecoder.decode(""), "");
                                            parsed.add(info);
                                        }
                                    }
                                } catch (JSONException e) {
                                }
                            }
                            ruleStore.saveRules(key, parsed);
                        }
                    } else {
                        // Saving here persists the new show times and the decremented count.
                        ruleStore.saveRules(key, items);
                    }
                }
            }
            Analytics.logEvent(getApplicationContext(), 0);
            return;
        }
        // Without a featured app, one view is given visibility 0 and another visibility 8 through
        // the select-then-act helper.
        ViewBinder selectResult2 = this.viewHelper;
        selectResult2.select(R.id.wc);
        ((TargetBuilder) selectResult2).setVisibility(0);
        selectResult2 = this.viewHelper;
        selectResult2.select(R.id.bu);
        ((TargetBuilder) selectResult2).setVisibility(8);
        Analytics.logEvent(getApplicationContext(), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentApp != null) {
            ItemDatabase ruleStore = ItemDatabase.getInstance(this);
            String key = StringDecoder.decode("");
            if (TextUtils.isEmpty(key)) {
                StringDecoder.decode("");
            } else {
                // Collects the id of each stored rule whose lastShownTime lies more than 1000 ms
                // before now, followed by a separator, so entries stamped in this session's
                // onCreate a second or less ago are left out.
                List<DebugInfo2> items = ruleStore.loadRules(key);
                if (items.size() != 0) {
                    long time = new Date().getTime();
                    StringBuffer buffer = new StringBuffer();
                    for (DebugInfo2 item : items) {
                        if (time - item.lastShownTime > 1000L) {
                            buffer.append(item.id);
                            buffer.append(StringDecoder.decode(""));
                        }
                    }
                    String ids = buffer.toString();
                    if (ids.endsWith(StringDecoder.decode(""))) {
                        ids.substring(0, ids.length() - 2);
                    }
                    StringDecoder.decode("");
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the header on every resume, so the install state shown below tracks installs
        // made while the activity was paused.
        if (this.currentApp != null) {

            ViewBinder selectResult2 = this.viewHelper;
            selectResult2.select(R.id.tw);
            selectResult2.setTextWithStyle(this.currentApp.description, false, true, 0, 0, null, 0);
            selectResult2 = this.viewHelper;
            selectResult2.select(R.id.tv);
            selectResult2.setTextWithStyle(this.currentApp.category, false, true, 0, 0, null, 0);

            ViewBinder selectResult = this.viewHelper;
            selectResult.select(R.id.ae8);
            selectResult.setText(this.currentApp.title);

            selectResult = this.viewHelper;
            selectResult.select(R.id.tu);
            selectResult.setText(this.currentApp.summary);

            selectResult = this.viewHelper;
            selectResult.select(R.id.ae9);
            selectResult.setText(getResources().getString(R.string.oq));

            selectResult = this.viewHelper;
            selectResult.select(R.id.tt);
            // The size is shown with a leading space and no unit.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(" ");
            stringBuilder.append(this.currentApp.size);
            selectResult.setText(stringBuilder.toString());
            // For an installed app, the status text is always string a84; otherwise it is the
            // subtitle, or string jv when the subtitle is empty.
            if (TextUtils.isEmpty(this.currentApp.subtitle)) {
                selectResult = this.viewHelper;
                selectResult.select(R.id.agd);
                selectResult.setText(PackageUtils.isPackageInstalled(getApplicationContext(), this.currentApp.name) ? getResources().getString(R.string.a84) : getResources().getString(R.string.jv));
            } else {
                selectResult = this.viewHelper;
                selectResult.select(R.id.agd);
                selectResult.setText(PackageUtils.isPackageInstalled(getApplicationContext(), this.currentApp.name) ? getResources().getString(R.string.a84) : this.currentApp.subtitle);
            }
            selectResult = this.viewHelper;
            selectResult.select(R.id.wf);
            // Each listener is attached only when select resolved a view; a missing view leaves it
            // without a handler.
            InstallClickListener installListener = new InstallClickListener(this);
            View installView = selectResult.view;
            if (installView != null) {
                installView.setOnClickListener(installListener);
            }

            selectResult = this.viewHelper;
            selectResult.select(R.id.tw);
            FamilyAppClickListener familyAppListener = new FamilyAppClickListener(this);
            View familyAppView = selectResult.view;
            if (familyAppView != null) {
                familyAppView.setOnClickListener(familyAppListener);
            }
            // Redraws the grid from otherApps, which onCreate filled before the adapter was built.
            this.appAdapter.notifyDataSetChanged();
        }
    }

}
