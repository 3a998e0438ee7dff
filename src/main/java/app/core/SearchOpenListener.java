/*
 * Handles a click by hiding the search, list and header views and showing the view held in
 * noPermissionView. It then focuses an EditText inside that view and asks the input method manager
 * to show the soft keyboard for it.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ns.booster.full.cleaner.R;

public class SearchOpenListener implements View.OnClickListener {

  public final AppListFragment binding;

  public SearchOpenListener(AppListFragment binding) {
    this.binding = binding;
  }

  @Override
  public void onClick(View view) {
    binding.searchContainer.setVisibility(View.GONE);
    binding.listContainer.setVisibility(View.GONE);
    binding.noPermissionView.setVisibility(View.VISIBLE);
    binding.headerBar.setVisibility(View.GONE);
    EditText editText = (EditText) binding.noPermissionView.findViewById(R.id.a92);
    // Focusability is set before requestFocus because a request on a view that is not focusable
    // has no effect, and the keyboard would have nothing to attach to.
    editText
        .setFocusable(true);
    editText
        .setFocusableInTouchMode(true);
    editText.requestFocus();
    InputMethodManager c = (InputMethodManager) editText.getContext().getSystemService(StringDecoder.decode(""));
    c.showSoftInput(editText, 0);
  }
}
