/*
 * Observes the loaded app list. On each change it hides the loading view, copies the list, sorts
 * the copy with the activity's comparator and publishes it to the adapter's result. The first list
 * is published directly as a block of inserts. Each later list is diffed against the previous one
 * on a background executor, and the diff task is given the version number taken for this call.
 */
package app.core;

import androidx.lifecycle.Observer;

import com.ns.phone.boost.cleaner.app.qn.QNListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QNListLoadCallback implements Observer<Object> {
  public final QNListActivity activity;

  @Override
  public final void onChanged(Object o) {
    QNListActivity activity = this.activity;
    List apps = (List) o;
    // 8 is View.GONE.
    activity.loadingView.setVisibility(8);
    ArrayList sortedApps = new ArrayList<>();
    // A null list is treated as empty.
    if (apps != null) {
      sortedApps.addAll(apps);
    }
    Collections.sort(sortedApps, activity.itemSorter);
    ListAdapterBase adapter = activity.adapter;
    ActivityCloseRunnable commitCallback = new ActivityCloseRunnable(activity);

    ObservableResult observableResult = adapter.result;
    final int runGeneration = ++observableResult.version;
    final List previousList = observableResult.previous;
    if (sortedApps == previousList) {
      commitCallback.run();
    } else {
      final List previousSnapshot = observableResult.current;
      // With no earlier list there is nothing to diff, so every item is reported inserted from
      // position 0; for example, 5 apps give onInserted(0, 5).
      if (previousList == null) {
        observableResult.previous = sortedApps;
        // current is an unmodifiable view over the same sortedApps list kept in previous.
        observableResult.current = Collections.unmodifiableList(sortedApps);
        observableResult.config.onInserted(0, sortedApps.size());
        observableResult.dispatch(previousSnapshot, commitCallback);
      } else {
        observableResult.source.backgroundExecutor.execute(new DiffDispatchRunnable(
          observableResult, previousList, sortedApps, runGeneration, commitCallback
        ));
      }
    }
  }

  public QNListLoadCallback(QNListActivity activity) {
    this.activity = activity;
  }
}
