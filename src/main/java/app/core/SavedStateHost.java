/*
 * Contract for a component bound to a context and Group. It saves and restores its state as a
 * Parcelable, handles MenuEntry selections and clicks, and reports state changes to a Listener.
 */
package app.core;

import android.content.Context;
import android.os.Parcelable;

public interface SavedStateHost {
  void initialize(Context context, Group group);

  int getId();

  boolean isEnabled();

  Parcelable saveState();

  void restoreState(Parcelable parcelable);

  void setCallback(Listener listener);

  boolean onItemSelected(Group group, MenuEntry entry);

  void setMenuVisible(boolean visible);

  boolean accepts(SubMenuImpl subMenu);

  boolean onItemClicked(Group group, MenuEntry entry);

  void setItemVisible(Group group, boolean b);

  interface Listener {
    boolean shouldHandle(Group group);

    void onStateChanged(Group group, boolean visible);
  }
}
