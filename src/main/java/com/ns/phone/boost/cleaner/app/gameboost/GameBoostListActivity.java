/*
 * Shows a sectioned list of launchable apps for game boosting, filled in as scan results arrive
 * over EventDispatcher. onCreate restores recently boosted packages from a JSON preference,
 * registers for events and posts an AppListScanEvent. Each accepted ValueHolder event adds the app
 * to allList and, unless it was boosted recently, to the recommended or other list; rebuildItems
 * then flattens both lists into header and app rows for ItemAdapter. Tapping an app's action icon
 * records it in recentBoosts, removes it from all three lists, saves the recent list and posts a
 * NamedString. onResume decides whether the shortcut banner is shown.
 */
package com.ns.phone.boost.cleaner.app.gameboost;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ns.booster.full.cleaner.R;
import com.ns.phone.boost.cleaner.CleanApp;
import com.ns.phone.boost.cleaner.app.activity.SplashActivity;
import com.ns.phone.boost.cleaner.widget.MaterialBanner;

import app.core.AppHelper;
import app.core.AppUtil;
import app.core.Analytics;
import app.core.BannerDismissCallback;
import app.core.BaseActivity;
import app.core.BaseTargetBuilder;
import app.core.DisplayUtils;
import app.core.DeviceUtils;
import app.core.EventDispatcher;
import app.core.FlagHolder;
import app.core.CleanItem;
import app.core.GameBoostShortcutInitializer;
import app.core.NamedString;
import app.core.PackageEvent;
import app.core.PreferenceStore;
import app.core.ShortcutException;
import app.core.AppListScanEvent;
import app.core.StorageUtils;
import app.core.StringDecoder;
import app.core.TargetBuilder;
import app.core.TextDrawable;
import app.core.ValueHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameBoostListActivity extends BaseActivity {
  public static final String TAG;
  static {
    TAG = GameBoostListActivity.class.getSimpleName();
  }

  /**
   * Shared by both sections in rebuildItems, so recommended and other apps are ordered the same
   * way.
   */
  public NameComparator nameComparator;
  /**
   * Apps shown under the recommended header; otherList feeds the second section. allList also
   * keeps recently boosted apps, so it is the list used for duplicate checks and for restoring
   * apps on a PackageEvent.
   */
  public List<CleanItem> recommendedList;
  public List<CleanItem> otherList;
  public List<CleanItem> allList;
  public ItemAdapter adapter;
  /**
   * The adapter holds this exact list, so rebuildItems clears and refills it in place rather than
   * replacing it.
   */
  public final List<AppItem> displayItems = new ArrayList<>();

  /**
   * Section header row, showing an icon, the section title and how many apps the section holds.
   */
  public static class HeaderHolder extends BaseHolder {
    public final ImageView icon;
    public final TextView titleView;
    public final TextView countView;

    public HeaderHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.qe);
      titleView = itemView.findViewById(R.id.title);
      countView = itemView.findViewById(R.id.af5);
    }

    @Override
    public void bind(AppItem item) {
      titleView.setText(item.title);
      if (item.icon != null) {
        icon.setImageDrawable(item.icon);
      }
      // Concatenating turns the int into text; passing the bare int to setText would be read as a
      // string resource id.
      countView.setText(item.count + StringDecoder.decode(""));
    }
  }

  /**
   * Row for one app; its action icon boosts that app.
   */
  public class AppHolder extends GameBoostListActivity.BaseHolder {
    public final ImageView icon;
    public final ImageView actionIcon;
    public final TextView label;
    public GameBoostListActivity.AppItem item;

    /**
     * Only records a boost when the package is not already in recentBoosts and has a launch
     * intent. The toast is shown whenever an item is bound, even if the package was already recent
     * or recording threw.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (item != null) {
          GameBoostListActivity activity = GameBoostListActivity.AppHolder.this.getActivity();
          String packageName = item.packageName;
          if (!TextUtils.isEmpty(packageName)) {
            try {
              if (!activity.containsRecent(packageName)
                  && activity.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                final RecentEntry entry = new RecentEntry();
                entry.packageName = packageName;
                StorageUtils.getAppLabel(activity, packageName);
                DeviceUtils.getAppIcon(activity, packageName);
                entry.time = new Date(System.currentTimeMillis());
                activity.recentBoosts.add(entry);
                // Each removal that finds the package calls rebuildItems, so the row leaves the
                // screen. Removing it from allList also means a later PackageEvent cannot bring it
                // back.
                activity.removePackage(activity.recommendedList, packageName);
                activity.removePackage(activity.otherList, packageName);
                activity.removePackage(activity.allList, packageName);
                // Saving right after the add lets onCreate restore this entry on the next launch.
                activity.saveRecent();
                EventDispatcher.getDefault().post(new NamedString(packageName));
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          Application application = ActivityThread.currentApplication();
          AppHelper.showToast(
              application,
              AppHolder.this.getActivity().getString(R.string.b3, item.title),
              Toast.LENGTH_SHORT);
        }
      }
    };

    public AppHolder(View itemView) {
      super(itemView);
      itemView.findViewById(R.id.os);
      icon = itemView.findViewById(R.id.a66);
      actionIcon = itemView.findViewById(R.id.by);
      label = itemView.findViewById(R.id.af3);
    }

    /**
     * Keeps the item for the click listener. The icon is loaded on first bind and cached on the
     * item, so rebinding the same row does not look it up again; if nothing is found, the system
     * default app icon is shown.
     */
    @Override
    public void bind(AppItem item) {
      this.item = item;
      label.setText(item.packageName);
      if (item.icon == null) {
        item.icon = DeviceUtils.getAppIcon(itemView.getContext(), item.packageName);
      }
      if (item.icon != null) {
        icon.setImageDrawable(item.icon);
      } else {
        icon.setImageResource(android.R.drawable.sym_def_app_icon);
      }
      // Overwrites the package name set above, so the row ends up showing the title.
      label.setText(item.title);
      actionIcon.setOnClickListener(clickListener);
    }

    final GameBoostListActivity getActivity() {
      return GameBoostListActivity.this;
    }
  }

  /**
   * Row model for both row kinds. Header rows are built with the count constructor and leave
   * packageName null; app rows leave count at 0.
   */
  public static class AppItem {
    public Drawable icon;
    public CharSequence title;
    public String packageName;
    public int count;

    public AppItem(Drawable icon, String title, String packageName) {
      this.icon = icon;
      this.title = title;
      this.packageName = packageName;
    }

    public AppItem(Drawable icon, String title, int count) {
      this.icon = icon;
      this.title = title;
      this.count = count;
    }

    @Override
    public String toString() {
      // The leading text is chosen by whether this is a header row (empty packageName) or an app
      // row.
      String kind = StringDecoder.decode(TextUtils.isEmpty(packageName) ? "" : "");
      StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
      stringBuilder.append(kind);
      stringBuilder.append(StringDecoder.decode(""));
      stringBuilder.append(packageName);
      stringBuilder.append('\'');
      stringBuilder.append(StringDecoder.decode(""));
      stringBuilder.append(title);
      stringBuilder.append(StringDecoder.decode(""));
      stringBuilder.append(icon);
      stringBuilder.append(StringDecoder.decode(""));
      stringBuilder.append(count);
      stringBuilder.append('}');
      return stringBuilder.toString();
    }
  }

  /**
   * Works directly on displayItems; it never copies or sorts the rows itself.
   */
  public class ItemAdapter extends RecyclerView.Adapter<GameBoostListActivity.BaseHolder> {
    public final List<GameBoostListActivity.AppItem> items;
    public final LayoutInflater inflater;

    public ItemAdapter(Context context, List<GameBoostListActivity.AppItem> items) {
      inflater = LayoutInflater.from(context);
      this.items = items;
    }

    // Header rows carry no package name
    @Override
    public int getItemViewType(int position) {
      // Type 1 makes onCreateViewHolder build a HeaderHolder, and type 0 builds an AppHolder.
      return TextUtils.isEmpty(items.get(position).packageName) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
      int size = items == null ? 0 : items.size();
      StringDecoder.decode("");
      return size;
    }

    @Override
    public void onBindViewHolder(GameBoostListActivity.BaseHolder holder, int position) {
      String message =
          StringDecoder.decode("")
              + holder
              + StringDecoder.decode("")
              + position
              + StringDecoder.decode("");
      // The bind call goes to whichever holder subclass onCreateViewHolder created for this
      // position's view type.
      holder.bind(items.get(position));
    }

    @Override
    public GameBoostListActivity.BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      String message =
          StringDecoder.decode("")
              + parent
              + StringDecoder.decode("")
              + viewType
              + StringDecoder.decode("");
      // Must agree with getItemViewType: type 1 gets the header layout, every other type gets the
      // app row layout.
      if (viewType == 1) {
        View itemView = inflater.inflate(R.layout.g_, parent, false);
        return new GameBoostListActivity.HeaderHolder(itemView);
      } else {
        View itemView = inflater.inflate(R.layout.ff, parent, false);
        return new GameBoostListActivity.AppHolder(itemView);
      }
    }
  }

  /**
   * Common base so one adapter can hold both row kinds; the default bind does nothing.
   */
  public static class BaseHolder extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
      super(itemView);
    }

    public void bind(GameBoostListActivity.AppItem item) {}
  }

  /**
   * One recently boosted app. time is saved as epoch milliseconds and read back that way in
   * onCreate.
   */
  public static class RecentEntry {
    public String packageName;
    public Date time;
  }

  /**
   * Orders apps by String.compareTo on their labels, which is case sensitive: "Zed" sorts before
   * "alpha" because uppercase letters have lower character codes. If either item or either label
   * is null, the pair counts as equal and keeps its relative order.
   */
  public static class NameComparator implements Comparator<CleanItem> {
    @Override
    public int compare(CleanItem lhs, CleanItem rhs) {
      return lhs != null && rhs != null && lhs.label != null && rhs.label != null
          ? lhs.label.compareTo(rhs.label)
          : 0;
    }
  }

  /**
   * Linear scan that returns true at the first entry whose package equals the argument; a null
   * argument or an empty list gives false.
   */
  public final boolean containsRecent(String packageName) {
    if (packageName == null) {
      return false;
    } else {
      Iterator<RecentEntry> iterator = recentBoosts.iterator();

      String pkgName;
      do {
        if (!iterator.hasNext()) {
          return false;
        }

        GameBoostListActivity.RecentEntry entry = iterator.next();
        pkgName = entry.packageName;
      } while (!pkgName.equals(packageName));

      return true;
    }
  }

  /**
   * Writes each entry as an object holding the package and the time in milliseconds, then stores
   * the array's string under the key that onCreate reads. If any put throws, the exception is
   * printed and nothing is written, so the stored list keeps its previous contents.
   */
  public final void saveRecent() {
    JSONArray list = new JSONArray();

    try {
      Iterator<RecentEntry> iterator = recentBoosts.iterator();

      while (true) {
        while (true) {
          RecentEntry entry;
          do {
            if (!iterator.hasNext()) {
              String key = StringDecoder.decode("");
              String val = list.toString();
              PreferenceStore.savePreference(CleanApp.instance.getApplicationContext(), key, val);
              return;
            }

            entry = iterator.next();
          } while (entry.equals(StringDecoder.decode("")));

          JSONObject object = new JSONObject();
          String packageKey = StringDecoder.decode("");
          object.put(packageKey, entry.packageName);
          String timeKey = StringDecoder.decode("");
          object.put(timeKey, entry.time.getTime());
          list.put(object);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Banner offering the game boost shortcut; onResume decides whether it is visible.
   */
  public MaterialBanner bannerView;
  /**
   * Shows which app the scan has just added.
   */
  public TextView statusText;
  public TargetBuilder actionHelper;
  /**
   * Packages already boosted; apps listed here are left out of both sections.
   */
  public List<RecentEntry> recentBoosts;

  /**
   * Creates the lists before registering for events, since the handlers read them. It only
   * requests the scan at the end, once the adapter and recentBoosts are ready for the ValueHolder
   * handler.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.av);
    Toolbar toolbar = findViewById(R.id.acw);
    this.setSupportActionBar(toolbar);
    this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    actionHelper = new TargetBuilder(this);
    allList = new ArrayList<>();
    recommendedList = new ArrayList<>();
    otherList = new ArrayList<>();
    recentBoosts = new ArrayList<>();
    nameComparator = new GameBoostListActivity.NameComparator();
    if (!EventDispatcher.getDefault().isRegistered(this)) {
      EventDispatcher.getDefault().register(this);
    }

    RecyclerView recyclerView = findViewById(R.id.a70);
    recyclerView.setAdapter(adapter = new GameBoostListActivity.ItemAdapter(this, displayItems));
    recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    statusText = findViewById(R.id.a8n);
    bannerView = findViewById(R.id.a9t);
    // Html.fromHtml lets the string resource carry markup into the banner title.
    bannerView.setTitle(Html.fromHtml(getString(R.string.hy)));
    bannerView.setSecondaryAction(new GameBoostShortcutInitializer(this));
    bannerView.setPrimaryAction(new BannerDismissCallback(this));
    allList.clear();
    recommendedList.clear();
    otherList.clear();
    // An empty default skips JSON parsing entirely, leaving recentBoosts empty.
    String recentJson =
        (String)
            PreferenceStore.getPreferenceMigrating(
                CleanApp.instance, StringDecoder.decode(""), "");
    recentBoosts.clear();
    if (!TextUtils.isEmpty(recentJson)) {
      try {
        JSONArray array = new JSONArray(recentJson);

        for (int i = 0; i < array.length(); ++i) {
          JSONObject object = array.getJSONObject(i);
          String pkg = object.getString(StringDecoder.decode(""));
          // Entries for packages that are no longer installed are dropped here, and they leave the
          // stored preference the next time saveRecent runs.
          if (StorageUtils.isPackageInstalled(this, pkg)) {
            Date time = new Date(object.getLong(StringDecoder.decode("")));
            final RecentEntry entry = new RecentEntry();
            entry.packageName = pkg;
            StorageUtils.getAppLabel(this, pkg);
            DeviceUtils.getAppIcon(this, pkg);
            entry.time = time;
            this.recentBoosts.add(entry);
          }
        }
      } catch (Exception e) {
        // A malformed entry stops loading at that point, but entries read before it are kept.
        e.printStackTrace();
      }
    }

    // Scan results arrive later as ValueHolder events handled below.
    EventDispatcher.getDefault().post(new AppListScanEvent());
    Analytics.logEvent(StringDecoder.decode(""));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering stops event delivery to an activity that has been destroyed.
    if (EventDispatcher.getDefault().isRegistered(this)) {
      EventDispatcher.getDefault().unregister(this);
    }
  }

  /**
   * Accepts an item only if it is non-null, not HIDDEN, not already in allList by package,
   * launchable and not one specific excluded package. An exception while scanning allList is
   * treated as not found. Recently boosted apps are added to allList but to neither section, so
   * they stay off screen.
   */
  public void onEventMainThread(ValueHolder event) {
    try {
      if (event.value != null && event.value.status != CleanItem.Status.HIDDEN) {
        boolean contains = false;
        String pkg = event.value.packageName;

        try {
          Iterator<CleanItem> iterator = this.allList.iterator();

          while (iterator.hasNext()) {
            CleanItem app = iterator.next();
            if (app.packageName.equals(pkg)) {
              contains = true;
              break;
            }
          }
        } catch (Exception e) {
          contains = false;
        }

        if (!contains
            && this.getPackageManager().getLaunchIntentForPackage(event.value.packageName) != null
            && !event.value.packageName.equals(StringDecoder.decode(""))) {
          this.statusText.setText(this.getString(R.string.a7t, event.value.label));
          if (!this.containsRecent(event.value.packageName)) {
            if (AppUtil.isRecommendedApp(this, event.value.packageName)) {
              this.recommendedList.add(event.value);
            } else {
              this.otherList.add(event.value);
            }
          }
          this.allList.add(event.value);

          this.rebuildItems();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // A matching item is handled as a back press and consumed; other items go to the base class.
    if (item.getItemId() == 16908332) {
      this.onBackPressed();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Shows the banner only when both intent extras allow it, the shortcut is not already pinned,
   * and the stored timestamp is unset or at least two days old. For example, a timestamp one day
   * old hides the banner, while one three days old shows it.
   */
  @Override
  public void onResume() {
    super.onResume();
    boolean pinned = false;

    if (this.getIntent()
            .getBooleanExtra(StringDecoder.decode(""), false)
        && this.getIntent()
            .getBooleanExtra(StringDecoder.decode(""), true)) {
      // From API 25, ShortcutManager reports pinned shortcuts, and a match is found by shortcut
      // id. Older devices ask DisplayUtils whether a launcher shortcut with this label and intent
      // exists.
      if (Build.VERSION.SDK_INT >= 25) {
        ShortcutManager manager =
            (ShortcutManager)
                this.getSystemService(StringDecoder.decode(""));

        for (ShortcutInfo info : manager.getPinnedShortcuts()) {
          if (info.getId().equals(StringDecoder.decode(""))) {
            pinned = true;
            break;
          }
        }
      } else {
        Intent boostIntent = new Intent(this, SplashActivity.class);
        boostIntent.putExtra(StringDecoder.decode(""), 18);
        boostIntent.setAction(StringDecoder.decode(""));

        try {
          pinned =
              DisplayUtils.queryShortcutExists(
                  this, this.getString(R.string.p8), boostIntent);
        } catch (ShortcutException ignored) {
        }
      }

      if (pinned) {
        bannerView.setVisibility(View.GONE);
      } else {
        long firstSeenTime =
            CleanApp.getPrefs().getLong(StringDecoder.decode(""), 0L);
        // Zero means no timestamp was ever stored, so the banner is shown.
        if (firstSeenTime != 0L
            && System.currentTimeMillis() - firstSeenTime
                < TimeUnit.DAYS.toMillis(2L)) {
          bannerView.setVisibility(View.GONE);
        } else {
          bannerView.show();
        }
      }
    } else {
      bannerView.setVisibility(View.GONE);
    }
  }

  /**
   * Removes only the first app with a matching package and rebuilds the rows. Breaking right after
   * list.remove keeps the iterator from advancing over a modified list, which would throw
   * ConcurrentModificationException. If nothing matches, no rebuild happens.
   */
  public final void removePackage(List<CleanItem> list, String packageName) {
    Iterator<CleanItem> iterator = list.iterator();

    while (iterator.hasNext()) {
      CleanItem app = iterator.next();
      if (app.packageName.equals(packageName)) {
        list.remove(app);
        this.rebuildItems();
        break;
      }
    }
  }

  /**
   * Produces a header, then the name-sorted apps for the recommended section, then the same for
   * the other section; an empty section gets no header at all. For example, 2 recommended and 3
   * other apps give 2+1+3+1 = 7 rows. Sorting is done in place, so the source lists are reordered
   * too.
   */
  public final void rebuildItems() {
    displayItems.clear();
    if (!recommendedList.isEmpty()) {
      Collections.sort(recommendedList, (Comparator<? super CleanItem>) nameComparator);
      displayItems.add(
          new AppItem(
              TextDrawable.inflate(this, R.xml.y),
              getString(R.string.p8),
              recommendedList.size()));
      Iterator<CleanItem> recommendedIterator = recommendedList.iterator();

      while (recommendedIterator.hasNext()) {
        CleanItem app = recommendedIterator.next();
        displayItems.add(new AppItem(app.icon, app.label, app.packageName));
      }
    }

    if (!otherList.isEmpty()) {
      displayItems.add(
          new AppItem(
              TextDrawable.inflate(this, R.xml.y),
              getString(R.string.xc),
              otherList.size()));
      Collections.sort(otherList, (Comparator<? super CleanItem>) nameComparator);
      Iterator<CleanItem> otherIterator = otherList.iterator();

      while (otherIterator.hasNext()) {
        CleanItem app = otherIterator.next();
        displayItems.add(new AppItem(app.icon, app.label, app.packageName));
      }
    }

    // The whole list is refreshed, because rows are rebuilt from scratch rather than edited one by
    // one.
    adapter.notifyDataSetChanged();
  }

  /**
   * Puts the first app in allList whose package matches the event back into the recommended or
   * other section, then rebuilds the rows; a package not in allList is ignored.
   */
  public void onEventMainThread(PackageEvent event) {
    Iterator<CleanItem> iterator = allList.iterator();

    while (iterator.hasNext()) {
      CleanItem app = iterator.next();
      if (app != null
          && !TextUtils.isEmpty(app.packageName)
          && app.packageName.equals(event.packageName)) {
        if (AppUtil.isRecommendedApp(this, event.packageName)) {
          recommendedList.add(app);
        } else {
          otherList.add(app);
        }

        rebuildItems();
        break;
      }
    }
  }

  // Hides the a8m view through the view helper
  public void onEventMainThread(FlagHolder event) {
    // id selects the view that the next visibility call acts on, so it must come first. The cast
    // is there because visibility is called on TargetBuilder.
    BaseTargetBuilder builder = this.actionHelper;
    builder.id(R.id.a8m);
    ((TargetBuilder) builder).visibility(View.GONE);
  }
}
