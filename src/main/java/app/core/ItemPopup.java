/*
 * Copies the menu items into its own list and shows them as plain text rows in a ListView inside a
 * full-width, white PopupWindow. A row tap reports the row's position.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort menu of the app manager: a popup list of the menu items' titles; a tap hands the item's
 * index to the listener and closes the popup.
 */
public class ItemPopup {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    public final List<MenuItem2> items = new ArrayList<>();
    public final ArrayAdapter<MenuItem2> adapter;
    public final PopupWindow popupWindow;
    public OnItemSelectedListener itemSelectedListener;
    public boolean showing;

    public ItemPopup(Activity activity, List<MenuItem2> menuItems) {
        // The rows are backed by this copy, so later changes to the caller's list do not alter the
        // popup.
        items.addAll(menuItems);
        adapter = new ArrayAdapter<MenuItem2>(activity, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 makes each row a TextView, so the cast holds; its text is
                // then replaced with the item's title instead of toString.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).title);
                return view;
            }
        };
        ListView listView = new ListView(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional; with none set, a tap only closes the popup.
                if (itemSelectedListener != null) {
                    // position indexes items, which keeps the order of the menuItems passed in.
                    itemSelectedListener.onItemSelected(position);
                }
                dismiss();
            }
        });
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0xFFFFFFFF));
    }

    public void dismiss() {
        popupWindow.dismiss();
        // Callers that show popupWindow are the ones to set showing; dismiss clears it after
        // closing the window.
        showing = false;
    }
}
