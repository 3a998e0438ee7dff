/*
 * A game folder screen that shows the games the user added as a grid. onResume reloads them every
 * time from a JSON array in preferences, dropping duplicates and apps that are no longer
 * installed. In the normal state, tapping a game opens GameBoostHoverActivity with that package. A
 * long press switches to the editing state, where taps delete entries from storage through
 * removeGame, remove badges appear, and Back returns to the normal state. Non-premium users also
 * get a native ad, shown at once if one is already loaded, or else after a load that
 * GameBoostAdTask listens to.
 */
package com.ns.phone.boost.cleaner.app.gameboost;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.adext.ads.NSAdChoicesView;
import com.android.adext.ads.NSAdLoader;
import com.android.adext.ads.NSMediaView;
import com.android.adext.ads.NSNativeAdView;
import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.view.MyGridView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.core.BaseActivity;
import app.core.DeviceUtils;
import app.core.GameBoostAdTask;
import app.core.GameBoostClickListener;
import app.core.GameBoostClickListener2;
import app.core.GameBoostGridListener;
import app.core.NativeAdViewHolder;
import app.core.PreferenceStore;
import app.core.StorageUtils;
import app.core.StringDecoder;

/**
 * Game boost folder: the games the user added (GameBoostListActivity stores them), shown in a
 * grid. Tapping a game, or Boost, closes background apps on the boost screen
 * (GameBoostHoverActivity), which then starts the game. A long press lets games be removed.
 */
public class GameBoostActivity extends BaseActivity {

    /**
     * The state decides what a tap does, whether remove badges are visible, and whether Back
     * leaves the screen.
     */
    public enum GridState {
        NORMAL,
        EDITING
    }

    /**
     * This uses the same extra key that GameBoostHoverActivity reads, so the two screens stay in
     * step.
     */
    public static final String EXTRA_PACKAGE = GameBoostHoverActivity.EXTRA_PACKAGE;

    public GridState gridState = GridState.NORMAL;
    /**
     * Package names in stored order, with no duplicates, limited to apps installed at the last
     * load. The grid positions index this list.
     */
    public final List<String> games = new ArrayList<>();
    public MyGridView gridView;
    public TextView emptyView;
    public GameAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost);
        Toolbar toolbar = findViewById(R.id.game_boost_toolbar);
        toolbar.setTitle(R.string.game_boost_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        emptyView = findViewById(R.id.game_boost_empty);
        gridView = findViewById(R.id.game_boost_grid);
        gridView.touchListener = new GameBoostGridListener(this);
        adapter = new GameAdapter();
        gridView.setAdapter(adapter);
        // The same tap removes the game while editing, or boosts and launches it otherwise.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            if (gridState == GridState.EDITING) {
                removeGame(games.get(position));
            } else {
                boostAndLaunch(games.get(position));
            }
        });
        // Returning true consumes the long press, so no item click follows it.
        gridView.setOnItemLongClickListener((parent, view, position, id) -> {
            setGridState(GridState.EDITING);
            return true;
        });
        findViewById(R.id.game_boost_add).setOnClickListener(
                v -> startActivity(new Intent(this, GameBoostListActivity.class)));
        findViewById(R.id.game_boost_start).setOnClickListener(new GameBoostClickListener(this));
        emptyView.setOnClickListener(new GameBoostClickListener2(this));
        if (!CleanApp.isPremium) {
            NSAdLoader adLoader = new NSAdLoader(this, StringDecoder.decode(""));
            // When an ad is already loaded it is shown right away and no new load starts.
            if (adLoader.isLoaded()) {
                showAd(adLoader.getAd());
            } else {
                adLoader.setAdListener(new GameBoostAdTask(this, adLoader));
                adLoader.loadAd();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading happens in onResume rather than onCreate, so games added in
        // GameBoostListActivity appear when the user comes back.
        loadGames();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While editing, Back only leaves editing mode, and a second Back closes the screen.
        if (gridState == GridState.EDITING) {
            setGridState(GridState.NORMAL);
        } else {
            super.onBackPressed();
        }
    }

    /** Reads the added games, in the form GameBoostListActivity.saveRecent() writes them. */
    public void loadGames() {
        // The list is cleared first so a reload never stacks on the old entries. If the JSON fails
        // to parse partway, the games read before the failure stay in the list.
        games.clear();
        String json = (String) PreferenceStore.getPreferenceMigrating(CleanApp.instance, StringDecoder.decode(""), "");
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String pkg = object.getString(StringDecoder.decode(""));
                    // Packages that are no longer installed are hidden here but stay in the stored
                    // array. A repeated package is shown once.
                    if (StorageUtils.isPackageInstalled(this, pkg) && !games.contains(pkg)) {
                        games.add(pkg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The empty view appears only when no installed game is left.
        emptyView.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    /** Removes a game from the stored list. */
    public void removeGame(String packageName) {
        String json = (String) PreferenceStore.getPreferenceMigrating(CleanApp.instance, StringDecoder.decode(""), "");
        JSONArray kept = new JSONArray();
        try {
            // A missing or empty preference is treated as an empty array, so nothing is removed
            // and an empty array is written back.
            JSONArray array = new JSONArray(TextUtils.isEmpty(json) ? "[]" : json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // Every entry whose package field matches is dropped, so duplicates go too.
                // optString does not throw on a missing field, so entries without one are copied
                // over.
                if (!packageName.equals(object.optString(StringDecoder.decode("")))) {
                    // The other objects are copied unchanged, including those for apps that are no
                    // longer installed.
                    kept.put(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rebuilt array is written back even when parsing failed. In that case only the
        // entries copied before the failure are saved. loadGames then refreshes the grid and the
        // empty view from what was written.
        PreferenceStore.savePreference(CleanApp.instance.getApplicationContext(), StringDecoder.decode(""), kept.toString());
        loadGames();
    }

    public void setGridState(GridState state) {
        gridState = state;
        // Redrawing makes getView show or hide each cell's remove badge for the new state.
        adapter.notifyDataSetChanged();
    }

    /** Boost button: boosts, then starts the first game when there is one. */
    public void startBoost() {
        // With no games the hover screen still boosts, but it has no package to start afterwards.
        boostAndLaunch(games.isEmpty() ? null : games.get(0));
    }

    public void boostAndLaunch(String packageName) {
        Intent intent = new Intent(this, GameBoostHoverActivity.class);
        // Without the extra, GameBoostHoverActivity only runs the boost.
        if (packageName != null) {
            intent.putExtra(EXTRA_PACKAGE, packageName);
        }
        startActivity(intent);
    }

    public void showAd(NativeAdViewHolder nativeAd) {
        // A late ad callback after the user has turned premium is ignored.
        if (nativeAd == null || CleanApp.isPremium) {
            return;
        }
        ViewGroup container = findViewById(R.id.game_boost_ad);
        // The container is emptied so that repeated calls replace the ad instead of adding another
        // one.
        container.removeAllViews();
        NSNativeAdView adView = (NSNativeAdView) LayoutInflater.from(this).inflate(R.layout.go, container, false);
        // Each field points at its view inside the inflated go layout before createView fills and
        // binds the ad. The view that createView returns is the one added to the container.
        adView.mediaView = (NSMediaView) adView.findViewById(R.id.bo);
        adView.titleView = (TextView) adView.findViewById(R.id.bm);
        adView.iconView = adView.findViewById(R.id.ad_icon);
        adView.bodyView = adView.findViewById(R.id.bb);
        adView.adChoicesView = (NSAdChoicesView) adView.findViewById(R.id.a2_);
        adView.callToActionView = adView.findViewById(R.id.bc);
        adView.socialContextView = (TextView) adView.findViewById(R.id.bt);
        adView.sponsorLabelView = (TextView) adView.findViewById(R.id.ad_sponsor_label);
        adView.advertiserView = adView.findViewById(R.id.b9);
        container.addView(nativeAd.createView(adView));
        container.setVisibility(View.VISIBLE);
    }

    public class GameAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return games.size();
        }

        @Override
        public Object getItem(int position) {
            return games.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell view is reused when the grid offers one, and a new one is inflated
            // only when it does not.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_boost, parent, false);
            String pkg = games.get(position);
            Drawable icon = DeviceUtils.getAppIcon(parent.getContext(), pkg);
            ImageView iconView = view.findViewById(R.id.game_item_icon);
            // When the app icon cannot be loaded, the system's default app icon takes its place.
            if (icon != null) {
                iconView.setImageDrawable(icon);
            } else {
                iconView.setImageResource(android.R.drawable.sym_def_app_icon);
            }
            ((TextView) view.findViewById(R.id.game_item_label)).setText(StorageUtils.getAppLabel(parent.getContext(), pkg));
            view.findViewById(R.id.game_item_remove).setVisibility(gridState == GridState.EDITING ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
