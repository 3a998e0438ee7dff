/*
 * A submenu that holds its own items but depends on its parent menu. Header setters all go through
 * setHeaderInternal. Icon setters change the MenuEntry that opens the submenu. Qwerty mode,
 * shortcut visibility, group dividers, action-view expansion and the root menu are read from or
 * passed to the parent. A selected item is handled here first and goes to the parent only if it
 * was not consumed.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public class SubMenuImpl extends Group implements SubMenu {
    /**
     * The owner that receives shared settings and any selection this submenu leaves unhandled.
     */
    public Group parentMenu;
    public MenuEntry menuItem;

    public SubMenuImpl(Context context, Group parentMenu, MenuEntry menuItem) {
        super(context);
        this.parentMenu = parentMenu;
        this.menuItem = menuItem;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        // Each header setter passes exactly one of a title resource, text, an icon resource, a
        // drawable or a view, and zero or null for the rest.
        this.setHeaderInternal(titleRes, (CharSequence)null, 0, (Drawable)null, (View)null);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        this.setHeaderInternal(0, title, 0, (Drawable)null, (View)null);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        this.setHeaderInternal(0, (CharSequence)null, iconRes, (Drawable)null, (View)null);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        this.setHeaderInternal(0, (CharSequence)null, 0, icon, (View)null);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        this.setHeaderInternal(0, (CharSequence)null, 0, (Drawable)null, view);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        // The icon is set on the item that opens this submenu, not on the submenu's header.
        this.menuItem.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        this.menuItem.setIcon(icon);
        return this;
    }

    @Override
    public Group getRootMenu() {
        // Follows the parent chain, so every nested submenu reports the same root as its parent.
        return this.parentMenu.getRootMenu();
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        this.parentMenu.setQwertyMode(isQwerty);
    }

    @Override
    public boolean isQwertyMode() {
        return this.parentMenu.isQwertyMode();
    }

    @Override
    public boolean isShortcutsVisible() {
        return this.parentMenu.isShortcutsVisible();
    }

    @Override
    public MenuItem getItem() {
        return this.menuItem;
    }

    @Override
    public void setGroupDividerEnabled(boolean enabled) {
        this.parentMenu.setGroupDividerEnabled(enabled);
    }

    @Override
    public boolean dispatchMenuItemSelected(Group menu, MenuItem item) {
        // Stops at this menu when its own handling succeeds; otherwise the same menu and item go
        // to the parent.
        return super.dispatchMenuItemSelected(menu, item) || this.parentMenu.dispatchMenuItemSelected(menu, item);
    }

    @Override
    public boolean expandItemActionView(MenuEntry item) {
        return this.parentMenu.expandItemActionView(item);
    }

    @Override
    public boolean collapseItemActionView(MenuEntry item) {
        return this.parentMenu.collapseItemActionView(item);
    }

    @Override
    public String getActionViewStatesKey() {
        // The key depends on the item id: id 7 gives "android:menu:actionviewstates:7", while a
        // missing item or id 0 gives null.
        int id = this.menuItem != null ? this.menuItem.id : 0;
        return id == 0 ? null : "android:menu:actionviewstates:" + id;
    }

    @Override
    public boolean isGroupDividerEnabled() {
        return this.parentMenu.isGroupDividerEnabled();
    }
}
