/*
 * Resets the app list screen on click: clears the text field, hides the search container and
 * no-permission view, shows the list and header, and dismisses the soft keyboard.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ns.booster.full.cleaner.R;

public class SearchClearListener implements View.OnClickListener {

    public final AppListFragment owner;

    public SearchClearListener(AppListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        EditText field = (EditText) owner.noPermissionView.findViewById(R.id.a92);

        field.setText("");
        // 8 is View.GONE.
        owner.searchContainer.setVisibility(8);
        owner.listContainer.setVisibility(View.VISIBLE);
        owner.noPermissionView.setVisibility(8);
        owner.headerBar.setVisibility(View.VISIBLE);

        InputMethodManager imm = (InputMethodManager) owner.getActivity().getSystemService(StringDecoder.decode(""));
        // The keyboard is hidden using the search input's window token.
        imm.hideSoftInputFromWindow(owner.searchInput.getWindowToken(), 0);
    }
}
