/*
 * Builds an item list and broadcasts it. A helper is created from the owner's context and fills
 * the output list through fillInstalledApps, which also receives every stored preference key. The
 * filled list is then posted on the default EventBus as an ItemList.
 */
package app.core;

import java.util.ArrayList;
import java.util.Set;
import de.greenrobot.event.EventBus;

public class ListBuildTask implements Runnable {
  public final BoostManager owner;

  public void run() {
    AppListAdapter6 memoryStatsHelper1 = new AppListAdapter6(this.owner.context);
    ArrayList arrayList = new ArrayList();
    Set<String> prefKeys = PrefsHelper.getAllKeys(memoryStatsHelper1.context);
    memoryStatsHelper1.fillInstalledApps(arrayList, new ArrayList(prefKeys));

    ItemList event = new ItemList();
    event.items = arrayList;
    EventBus.getDefault().post(event);
  }

  public ListBuildTask(BoostManager boostManager) {
    this.owner = boostManager;
  }
}
