package app.core;

import android.view.View;

import com.ns.booster.full.cleaner.R;

import java.util.List;

public class ToggleSelectionListener implements View.OnClickListener {
  public final ReportFragment selectionHolder;

  public final List items;

  public final List selectedItems;

  public final ItemAdapter adapter;

  public ToggleSelectionListener(ReportFragment selectionHolder, List items,
      List selectedItems, ItemAdapter adapter) {
    this.selectionHolder = selectionHolder;
    this.items = items;
    this.selectedItems = selectedItems;
    this.adapter = adapter;
  }

  @Override
  public void onClick(View v) {
    Analytics.logEvent(StringDecoder.decode(""));

    if (!selectionHolder.showExtended) {
      selectionHolder.showExtended = true;
      if (items.size() == 2) {
        items.addAll(selectedItems);
        adapter.notifyDataSetChanged();
      }

      selectionHolder.viewHolder.selectView(R.id.rq);
      selectionHolder.viewHolder.setImage(selectionHolder.enabledIcon);
    } else {
      selectionHolder.showExtended = false;
      if (items.size() > 2) {
        items.removeAll(selectedItems);
        adapter.notifyDataSetChanged();
      }

      selectionHolder.viewHolder.selectView(R.id.rq);
      selectionHolder.viewHolder.setImage(selectionHolder.disabledIcon);
    }
  }
}
