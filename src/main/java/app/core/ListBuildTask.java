package app.core;

import java.util.ArrayList;
import java.util.List;

public class ListBuildTask implements Runnable {
  public final BoostManager owner;

  public void run() {
    MemoryStatsHelper2 memoryStatsHelper1 = new MemoryStatsHelper2(this.owner.context);
    ArrayList arrayList = new ArrayList();
    List<String> prefKeys = PrefsHelper.getAllKeys(memoryStatsHelper1.context);
    memoryStatsHelper1.fillInstalledApps(arrayList, new ArrayList(prefKeys));

    ItemList event = new ItemList();
    event.items = arrayList;
    EventBus.getDefault().post(event);
  }

  public ListBuildTask(BoostManager boostManager) {
    this.owner = boostManager;
  }
}
