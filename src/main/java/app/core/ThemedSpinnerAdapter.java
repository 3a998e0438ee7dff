/*
 * Spinner adapter that also keeps a theme for its drop-down views, which can be read and set.
 */
package app.core;

import android.content.res.Resources;
import android.widget.SpinnerAdapter;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {
  Resources.Theme getDropDownViewTheme();

  void setDropDownViewTheme(Resources.Theme theme);
}
