/*
 * Keeps a bottom navigation menu view in step with its menu, and carries the view's selection and
 * badges across save and restore. initialize gives the menu to both this object and the view in
 * presenter, so presenter must be set first. setMenuVisible either rebuilds the view or rebinds
 * its existing item views in place. saveState and restoreState move the selected item id, plus one
 * saved badge state per item id, through a SavedState parcel. Restoring builds fresh badge
 * drawables and attaches them to the current item views by view id.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class BadgeMenuPresenter implements SavedStateHost {

    /**
     * Menu received in initialize; the update and restore paths read the view's own copy of it
     * instead.
     */
    public Group menu;
    public BottomNavigationMenuView presenter;

    /**
     * Returned by getId; no method in this class assigns it.
     */
    public int selectedId;
    /**
     * While true, setMenuVisible returns at once. The rebinding loop raises it on the view's
     * presenter around each item bind, so a call back into setMenuVisible during binding returns
     * early instead of recursing.
     */
    public boolean updateSuspended = false;

    @Override
    public void setMenuVisible(boolean shake) {
        if (updateSuspended) {
            return;
        }

        // true forces a full rebuild; false tries to reuse the existing item views.
        if (shake) {
            presenter.buildMenu();
        } else {
            BottomNavigationMenuView menuView = presenter;
            // There is nothing to update before the view has both a menu and item views.
            if (menuView.menu == null || menuView.itemViews == null) {
                return;
            }
            final int menuSize = menuView.menu.size();
            // Item views match menu items by position, so a changed item count needs a rebuild
            // rather than a rebind.
            if (menuSize != menuView.itemViews.length) {
                menuView.buildMenu();
                return;
            }
            // The last checked item wins; if none is checked, the previous id and position stay.
            int previousSelectedId = menuView.selectedItemId;
            for (int i = 0; i < menuSize; i++) {
                MenuItem item = menuView.menu.getItem(i);
                if (item.isChecked()) {
                    menuView.selectedItemId = item.getItemId();
                    menuView.selectedItemPosition = i;
                }
            }
            // Animate only when the selected item actually changed.
            if (previousSelectedId != menuView.selectedItemId) {
                AdViewBinder.beginDelayedTransition(menuView, menuView.transitionSet);
            }
            // Shifting mode is decided once, from the label mode and the count of non-action
            // items, and then applied to every item view.
            boolean shifting = menuView.isShifting(menuView.labelVisibilityMode,
                    menuView.menu.getNonActionItems().size());
            for (int i = 0; i < menuSize; i++) {
                menuView.presenter.updateSuspended = true;
                menuView.itemViews[i].setLabelVisibilityMode(menuView.labelVisibilityMode);
                menuView.itemViews[i].setActive(shifting);
                // Binds item view i to menu item i; the cast assumes every item in this menu is a
                // MenuEntry.
                menuView.itemViews[i].bindItemData((MenuEntry) menuView.menu.getItem(i), 0);
                menuView.presenter.updateSuspended = false;
            }
        }

    }

    @Override
    public void initialize(Context context, Group menu) {
        this.menu = menu;
        this.presenter.menu = menu;
    }

    @Override
    public boolean onItemSelected(Group menu, MenuEntry item) {
        return false;
    }

    @Override
    public boolean onItemClicked(Group menu, MenuEntry item) {
        return false;
    }

    @Override
    public void setItemVisible(Group menu, boolean visible) {

    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getId() {
        return selectedId;
    }

    @Override
    public boolean accepts(SubMenuImpl menu) {
        return false;
    }

    /**
     * Anything that is not a SavedState is ignored. The view's menu must already be set, because
     * its size is read without a null check.
     */
    @Override
    public void restoreState(Parcelable parcelable) {
        if (parcelable instanceof SavedState) {
            final SavedState state = (SavedState) parcelable;
            BottomNavigationMenuView menuView = presenter;
            int selectedItem = state.selectedId;
            final int size = menuView.menu.size();
            for (int i = 0; i < size; i++) {
                MenuItem item = menuView.menu.getItem(i);
                // Only the first item whose id matches is checked; an id that is not in the menu
                // leaves the selection untouched.
                if (selectedItem == item.getItemId()) {
                    menuView.selectedItemId = selectedItem;
                    menuView.selectedItemPosition = i;
                    item.setChecked(true);
                    break;
                }
            }
            Context context = presenter.getContext();
            BadgeStateArray badgeSavedStates = state.badgeStates;
            // A new map replaces the old one as a whole, so badges absent from the saved state are
            // dropped.
            SparseArray<BadgeDrawable> badgeDrawables = new SparseArray<>(badgeSavedStates.size());
            for (int i = 0; i < badgeSavedStates.size(); i++) {
                int key = badgeSavedStates.keyAt(i);
                BadgeDrawable.SavedState savedState = (BadgeDrawable.SavedState) badgeSavedStates.valueAt(i);
                // A single null entry aborts the whole restore with an exception.
                if (savedState == null) {
                    throw new IllegalArgumentException("BadgeDrawable's savedState cannot be null");
                }
                BadgeDrawable badgeDrawable = new BadgeDrawable(context);

                BadgeDrawable.SavedState badgeDrawableState = savedState;
                int number = badgeDrawableState.number;
                // maxCharacterCount is 10^(number-1) - 1; for example, number 4 gives 1000 - 1 =
                // 999, and number 1 gives 0.
                if (badgeDrawable.state.number != number) {
                    badgeDrawable.state.number = number;
                    badgeDrawable.maxCharacterCount = (int) Math.pow(10.0, number - 1.0) - 1;
                    badgeDrawable.textState.needsUpdate = true;
                    badgeDrawable.updateCenterAndBounds();
                    badgeDrawable.invalidateSelf();
                }
                int maxBadgeNumber = badgeDrawableState.maxValue;
                // -1 keeps the new drawable's own maximum; any other negative value is clamped to
                // 0.
                if (maxBadgeNumber != -1) {
                    maxBadgeNumber = Math.max(0, maxBadgeNumber);
                    if (badgeDrawable.state.maxValue != maxBadgeNumber) {
                        badgeDrawable.state.maxValue = maxBadgeNumber;
                        badgeDrawable.textState.needsUpdate = true;
                        badgeDrawable.updateCenterAndBounds();
                        badgeDrawable.invalidateSelf();
                    }
                }
                // The fill color is rebuilt as a single-color list from the saved background
                // color.
                int backgroundColor = badgeDrawableState.backgroundColor;
                badgeDrawable.state.backgroundColor = backgroundColor;
                ColorStateList newFillColor = ColorStateList.valueOf(backgroundColor);
                if (badgeDrawable.shapeDrawable.drawableState.fillColor != newFillColor) {
                    badgeDrawable.shapeDrawable.setFillColor(newFillColor);
                    badgeDrawable.invalidateSelf();
                }
                int badgeTextColor = badgeDrawableState.badgeTextColor;
                badgeDrawable.state.badgeTextColor = badgeTextColor;
                if (badgeDrawable.textState.textPaint.getColor() != badgeTextColor) {
                    badgeDrawable.textState.textPaint.setColor(badgeTextColor);
                    badgeDrawable.invalidateSelf();
                }
                int badgeHorizontalOffset = badgeDrawableState.offsetX;
                if (badgeDrawable.state.offsetX != badgeHorizontalOffset) {
                    badgeDrawable.state.offsetX = badgeHorizontalOffset;
                    // Re-anchor the badge if it is attached to a view.
                    WeakReference<View> anchorView = badgeDrawable.anchorView;
                    // Only an anchor view that is still alive is updated; the parent passed along
                    // may be null.
                    if (anchorView != null && anchorView.get() != null) {
                        View view = badgeDrawable.anchorView.get();
                        WeakReference<FrameLayout> anchorParent = badgeDrawable.anchorParent;
                        badgeDrawable.updateAnchor(view, anchorParent != null ? anchorParent.get() : null);
                    }
                }
                // Each of the four layout values set below is followed by its own bounds
                // recalculation.
                int badgeVerticalOffset = badgeDrawableState.offsetY;
                badgeDrawable.state.offsetY = badgeVerticalOffset;
                badgeDrawable.updateCenterAndBounds();
                int badgeRadius = badgeDrawableState.padding;
                badgeDrawable.state.padding = badgeRadius;
                badgeDrawable.updateCenterAndBounds();
                int badgeWithTextHorizontalPadding = badgeDrawableState.horizontalInset;
                badgeDrawable.state.horizontalInset = badgeWithTextHorizontalPadding;
                badgeDrawable.updateCenterAndBounds();
                int badgeWithTextVerticalPadding = badgeDrawableState.verticalInset;
                badgeDrawable.state.verticalInset = badgeWithTextVerticalPadding;
                badgeDrawable.updateCenterAndBounds();
                boolean badgeIsVisible = badgeDrawableState.visible;
                // The visibility change is applied with restart false, then the state flag is set
                // to match.
                badgeDrawable.setVisible(badgeIsVisible, false);
                badgeDrawable.state.visible = badgeIsVisible;
                badgeDrawables.put(key, badgeDrawable);
            }
            presenter.badgeDrawables = badgeDrawables;
            // Each item view gets the badge stored under its view id, or null when the map holds
            // none for that id.
            NavItemView[] itemViews = presenter.itemViews;
            if (itemViews != null) {
                for (NavItemView itemView : itemViews) {
                    itemView.setBadge(badgeDrawables.get(itemView.getId()));
                }
            }
        }
    }

    /**
     * Puts the selected id and each badge drawable's state object into a new SavedState.
     * presenter.badgeDrawables must be non-null, and a null drawable in it throws.
     */
    @Override
    public Parcelable saveState() {
        SavedState savedState = new SavedState();
        savedState.selectedId = presenter.selectedItemId;
        SparseArray<BadgeDrawable> badgeDrawables = presenter.badgeDrawables;
        BadgeStateArray badgeSavedStates = new BadgeStateArray();
        for (int i = 0; i < badgeDrawables.size(); i++) {
            int key = badgeDrawables.keyAt(i);
            BadgeDrawable badgeDrawable = badgeDrawables.valueAt(i);
            if (badgeDrawable == null) {
                throw new IllegalArgumentException("badgeDrawable cannot be null");
            }
            badgeSavedStates.put(key, badgeDrawable.state);
        }
        savedState.badgeStates = badgeSavedStates;
        return savedState;
    }

    /**
     * Parcel form of the presenter state. writeToParcel writes the selected id and then the badge
     * array, and the Parcel constructor must read them back in that same order.
     */
    public static class SavedState implements Parcelable {

        public int selectedId;
        public BadgeStateArray badgeStates;

        public SavedState() {}

        public SavedState(Parcel in) {
            selectedId = in.readInt();
            badgeStates = in.readParcelable(SavedState.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(selectedId);
            dest.writeParcelable(badgeStates, 0);
        }

        /**
         * Required by Parcelable so the framework can rebuild a SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
