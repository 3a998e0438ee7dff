/*
 * Toggles whether the selected items are shown in a list. Each click logs an analytics event,
 * flips the holder's expanded flag, adds or removes selectedItems, refreshes the adapter, and sets
 * the header icon to match the new state.
 */
package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;

import java.util.List;

public class ToggleSelectionListener implements View.OnClickListener {
  public final ReportFragment selectionHolder;

  public final List items;

  public final List selectedItems;

  public final OptionAdapter adapter;

  public ToggleSelectionListener(ReportFragment selectionHolder, List items,
      List selectedItems, OptionAdapter adapter) {
    this.selectionHolder = selectionHolder;
    this.items = items;
    this.selectedItems = selectedItems;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    Analytics.logEvent(StringDecoder.decode(""));

    if (!selectionHolder.expanded) {
      selectionHolder.expanded = true;
      // Items are appended only when the list has exactly 2 entries, so repeated expands add no
      // duplicates; for example, 2 entries plus 3 selected items give 5.
      if (items.size() == 2) {
        items.addAll(selectedItems);
        adapter.notifyDataSetChanged();
      }

      selectionHolder.decorView_z.select(R.id.rq);
      selectionHolder.decorView_z.setIcon(selectionHolder.iconWithBackground);
    } else {
      selectionHolder.expanded = false;
      if (items.size() > 2) {
        items.removeAll(selectedItems);
        adapter.notifyDataSetChanged();
      }

      selectionHolder.decorView_z.select(R.id.rq);
      selectionHolder.decorView_z.setIcon(selectionHolder.iconEmpty);
    }
  }
}
