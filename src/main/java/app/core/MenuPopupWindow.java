/*
 * Builds a menu dropdown popup whose list view reports item hover changes and handles left and
 * right keys for submenus. The window creates a MenuDropDownListView and registers itself as that
 * list's hover listener, then relays enter and exit events to its own hoverListener when one is
 * set. The list maps pointer coordinates to adapter items, skipping header rows, and reports an
 * exit for the old item before an enter for the new one. A reflective handle to
 * PopupWindow.setTouchModal is looked up once, only on API 28 and below.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.lang.reflect.Method;

public class MenuPopupWindow
  extends SpinnerHelper
  implements ItemHoverListener
{
  /**
   * Null on API levels above 28 or when the method is not found.
   */
  public static Method touchModalMethod;
  public ItemHoverListener hoverListener;
  
  static
  {
    try
    {
      if (Build.VERSION.SDK_INT <= 28) {
        touchModalMethod = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[] { Boolean.TYPE });
      }
    }
    catch (NoSuchMethodException e)
    {
      Log.i("MenuPopupWindow", "Could not find method setTouchModal() on PopupWindow. Oh well.");
    }
  }
  
  public MenuPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
  {
    // The attrs argument is not passed on; the superclass receives null.
    super(context, null, defStyleAttr, defStyleRes);
  }
  
  @Override
  public void onItemHoverEnter(Group menu, MenuItem item)
  {
    if (hoverListener != null) {
      hoverListener.onItemHoverEnter(menu, item);
    }
  }
  
  @Override
  public void onItemHoverExit(Group menu, MenuItem item)
  {
    if (hoverListener != null) {
      hoverListener.onItemHoverExit(menu, item);
    }
  }
  
  @Override
  public TouchableView createPopupWindow(Context context, boolean captureFocus)
  {
    // Each list is wired back to this window so its hover changes reach onItemHoverEnter and
    // onItemHoverExit here.
    MenuDropDownListView listView = new MenuDropDownListView(context, captureFocus);
    listView.parentHoverListener = this;
    return listView;
  }
  
  public static class MenuDropDownListView
    extends TouchableView
  {
    public final int collapseKeyCode;
    public MenuItem hoveredItem;
    public final int expandKeyCode;
    public ItemHoverListener parentHoverListener;
    
    public MenuDropDownListView(Context context, boolean captureFocus)
    {
      super(context, captureFocus);
      // 21 and 22 are the left and right D-pad key codes; they swap in right-to-left layouts
      if (1 == context.getResources().getConfiguration().getLayoutDirection())
      {
        expandKeyCode = 21;
        collapseKeyCode = 22;
        return;
      }
      expandKeyCode = 22;
      collapseKeyCode = 21;
    }
    
    @Override
    public boolean onHoverEvent(MotionEvent event)
    {
      if (parentHoverListener != null)
      {
        ListAdapter adapter = getAdapter();
        int headersCount;
        MenuListAdapter menuAdapter;
        // With header views the adapter is a wrapper, so positions are shifted by the header count
        // and the menu adapter is unwrapped.
        if ((adapter instanceof HeaderViewListAdapter))
        {
          HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter)adapter;
          headersCount = headerAdapter.getHeadersCount();
          menuAdapter = (MenuListAdapter)headerAdapter.getWrappedAdapter();
        }
        else
        {
          headersCount = 0;
          menuAdapter = (MenuListAdapter)adapter;
        }
        MenuItemEntry item = null;
        // 10 is the hover-exit action
        if (event.getAction() != 10)
        {
          int position = pointToPosition((int)event.getX(), (int)event.getY());
          if (position != -1)
          {
            // Example: with 2 headers, list position 3 is menu item 1, while header positions give
            // a negative index and no item.
            int itemPosition = position - headersCount;
            if ((itemPosition >= 0) && (itemPosition < menuAdapter.getCount())) {
              item = menuAdapter.getItem(itemPosition);
            }
          }
        }
        MenuItem oldItem = hoveredItem;
        // Nothing is sent while the pointer stays on one item; moving off every item or a hover
        // exit gives null and only an exit callback.
        if (oldItem != item)
        {
          Group menu = menuAdapter.group;
          if (oldItem != null) {
            parentHoverListener.onItemHoverExit(menu, oldItem);
          }
          hoveredItem = item;
          if (item != null) {
            parentHoverListener.onItemHoverEnter(menu, item);
          }
        }
      }
      return super.onHoverEvent(event);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
      ListMenuItemView selectedView = (ListMenuItemView)getSelectedView();
      // The expand key is consumed whenever an item is selected, but it only clicks an enabled
      // item that has a submenu.
      if ((selectedView != null) && (keyCode == expandKeyCode))
      {
        if ((selectedView.isEnabled()) && (selectedView.mItemData.hasSubMenu())) {
          performItemClick(selectedView, getSelectedItemPosition(), getSelectedItemId());
        }
        return true;
      }
      if ((selectedView != null) && (keyCode == collapseKeyCode))
      {
        // The collapse key clears the selection, calls setCheckable(false) on the adapter's group
        // and consumes the event.
        setSelection(-1);
        ((MenuListAdapter)getAdapter()).group.setCheckable(false);
        return true;
      }
      return super.onKeyDown(keyCode, event);
    }
  }
}
