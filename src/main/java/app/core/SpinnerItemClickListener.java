/*
 * Handles item clicks for a DropdownAutoCompleteView's popup. It resolves the chosen item, applies
 * it to the owner, passes the click on to the owner's own item listener, and then always dismisses
 * the popup.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownAutoCompleteView owner;

    public SpinnerItemClickListener(DropdownAutoCompleteView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object selectedItem;
        int selectedPosition;
        long selectedId;
        // A negative position means no concrete row was clicked, so the item comes from the popup
        // list's selection, or is null while the popup is hidden.
        if (position < 0) {
            SpinnerHelper helper = owner.listPopup;
            selectedItem = !helper.isShowing() ? null : helper.dropDownList.getSelectedItem();
        } else {
            selectedItem = owner.getAdapter().getItem(position);
        }
        DropdownAutoCompleteView.applySelection(owner, selectedItem);
        AdapterView.OnItemClickListener itemClickListener = owner.getOnItemClickListener();
        if (itemClickListener != null) {
            // Fall back to the popup's current selection when no concrete row was clicked
            if (view == null || position < 0) {
                SpinnerHelper helper = owner.listPopup;
                view = helper.isShowing() ? helper.dropDownList.getSelectedView() : null;
                SpinnerHelper helper22 = owner.listPopup;
                selectedPosition = !helper22.isShowing() ? -1 : helper22.dropDownList.getSelectedItemPosition();
                SpinnerHelper helper3 = owner.listPopup;
                // With the popup hidden, the listener receives a null view, position -1 and id
                // Long.MIN_VALUE.
                selectedId = !helper3.isShowing() ? Long.MIN_VALUE : helper3.dropDownList.getSelectedItemId();
                position = selectedPosition;
                id = selectedId;
            }
            // The popup's list, not the owner, is passed as the parent.
            itemClickListener.onItemClick(owner.listPopup.dropDownList, view, position, id);
        }
        owner.listPopup.dismiss();
    }
}
