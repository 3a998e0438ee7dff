package app.core;

import android.widget.ListView;

/**
 * A minimal interface for a list popup.
 */
public interface ListPopup {
  /**
   * Returns the underlying {@link ListView} for this popup.
   */
  ListView getListView();

  /**
   * Hides the popup. isShowing reports whether it is currently shown.
   */
  void dismiss();

  boolean isShowing();

  void show();
}
