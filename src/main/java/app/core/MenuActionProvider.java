/*
 * Base for menu action providers. Subclasses supply the action view; the defaults report visible,
 * not invisible, no submenu and no item-view override, and onPerformItem falls back to
 * onCreateActionView.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public abstract class MenuActionProvider {
  /**
   * The context is accepted but not stored.
   */
  public MenuActionProvider(Context context) {
  }

  public abstract View onCreateActionView();

  public void onPrepareSubMenu(SubMenu subMenu) {
  }

  public boolean hasSubMenu() {
    return false;
  }

  public boolean isVisible() {
    return true;
  }

  public boolean overridesItemView() {
    return false;
  }

  public boolean isInvisible() {
    return false;
  }

  public View onPerformItem(MenuItem forItem) {
    return onCreateActionView();
  }

  /**
   * Any call made while a listener is already set logs a warning, even one passing null, and the
   * new value is stored either way.
   */
  public void setVisibilityListener(VisibilityListener listener) {
    if (this.visibilityListener != null) {
      Log.w("ActionProvider(support)", "setVisibilityListener: Setting a new ActionProvider.VisibilityListener when one is already set. Are you reusing this "
          + getClass().getSimpleName() + " instance while it is still in use somewhere else?");
    }
    this.visibilityListener = listener;
  }

  public interface VisibilityListener {
  }

  public VisibilityListener visibilityListener;
}
