/*
 * Abstract bar view that shows one NavItemView child per item of a Group menu. setMenu must supply
 * the menu, and the presenter field must be set, before buildMenu runs, because buildMenu
 * dereferences both. buildMenu returns old children to itemPool and strips their badges. It then
 * drops stored badges for item ids no longer in the menu, styles an acquired or newly created
 * child for each item, reattaches any badge and checks the selected item. The tint and background
 * setters update the current children and also store the value, so later rebuilds reuse it.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.applovin.sdk.R;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BottomNavigationMenuView extends ViewGroup implements MenuView {
    /**
     * State specs used as keys by createColorStateList; the negated attribute matches a view that
     * is not enabled.
     */
    public static final int[] checkedState = { android.R.attr.state_checked };
    public static final int[] disabledState = { -android.R.attr.state_enabled };
    public int itemSize;

    public Drawable itemBackground;
    public int itemBackgroundRes;

    public NavItemView[] itemViews;
    /**
     * Detached item views are kept here between rebuilds so buildMenu can reuse them instead of
     * inflating new ones.
     */
    public final ObjectPool2<NavItemView> itemPool = new SimpleObjectPool<>(5);
    public final SparseArray<View.OnTouchListener> itemTouchListeners = new SparseArray<>(5);
    public final ColorStateList secondaryTextColor = createColorStateList(android.R.attr.textColorSecondary);
    public final TransitionHelper transitionSet = new AutoTransitionHelper();
    public final View.OnClickListener onItemClickListener;

    public int selectedItemId = 0;
    public int selectedItemPosition = 0;
    public int labelVisibilityMode;
    /**
     * Badges are keyed by id and survive rebuilds; buildMenu prunes keys that are no longer menu
     * item ids.
     */
    public SparseArray<BadgeDrawable> badgeDrawables = new SparseArray<>(5);

    public Group menu;
    public ColorStateList itemIconTint;
    public BadgeMenuPresenter presenter;
    public ColorStateList itemTextColor;
    public int itemTextAppearanceActive;
    public int itemTextAppearanceInactive;

    public BottomNavigationMenuView(Context context) {
        super(context);
        transitionSet.setOrdering(0);
        transitionSet.setDuration(115L);
        transitionSet.setInterpolator(new StandardInterpolator());
        transitionSet.addTransition(new LabelScaleTransition());
        // If menu.performItemAction reports that it did not handle the tap, the item is checked
        // directly, so a tap always changes the selection in that case.
        onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuEntry item = ((NavItemView) view).itemData;
                // Check the item when the menu did not handle the action.
                if (!menu.performItemAction(item, presenter, 0)) {
                    item.setChecked(true);
                }
            }
        };
        AtomicInteger nextViewId = ViewIdGenerator.nextId;
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    /**
     * The stored drawable takes precedence over itemBackgroundRes in buildMenu; existing children
     * are updated at once.
     */
    public void setItemBackground(Drawable background) {
        itemBackground = background;
        NavItemView[] items = itemViews;
        if (items != null){
            for (NavItemView item : items){
                item.setItemBackground(background);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void buildMenu() {
        // Children are detached first, so the views released to the pool below no longer have a
        // parent.
        removeAllViews();
        if (itemViews != null) {
            for (NavItemView item : itemViews) {
                if (item != null) {
                    // All the items have been detached from the window, so we should recycle them
                    // instead of destroying them.
                    itemPool.release(item);
                    ImageView itemIcon = item.icon; // May be used for removing the overlay below.
                    // A recycled view must not keep a badge: clipping is restored, the overlay is
                    // removed from the icon, and the reference is cleared.
                    if (item.hasBadge()) {
                        if (itemIcon != null) {
                            item.setClipChildren(true);
                            item.setClipToPadding(true);
                            OverlayHelper.removeOverlay(item.badge, itemIcon);
                        }
                        item.badge = null;
                    }
                }
            }
        }
        // An empty menu leaves nothing to check; without this return,
        // getItem(selectedItemPosition) at the end would fail.
        if (menu.size() == 0) {
            selectedItemId = selectedItemPosition = 0;
            itemViews = null;
            return;
        }
        // Collect the current menu item IDs.
        HashSet<Integer> activeKeys = new HashSet<>();
        for (int i = 0; i < menu.size(); i++){
            activeKeys.add(menu.getItem(i).getItemId());
        }
        // Remove the badge for all items that are no longer current.
        for (int i = 0; i < badgeDrawables.size(); i++) {
            int key = badgeDrawables.keyAt(i);
            if (!activeKeys.contains(key)) {
                badgeDrawables.delete(key);
            }
        }

        itemViews = new NavItemView[menu.size()];
        // The shifting decision uses the visible item count, not the full menu size.
        boolean shifting = isShifting(labelVisibilityMode, menu.getVisibleItems().size());
        for (int i = 0; i < menu.size(); i++) {
            // The presenter's updateSuspended flag is raised only for the duration of
            // setCheckable.
            presenter.updateSuspended = true;
            menu.getItem(i).setCheckable(true);
            presenter.updateSuspended = false;
            NavItemView child = itemPool.acquire();
            if (child == null) child = new BottomNavigationItem(getContext());
            itemViews[i] = child;
            child.iconTint = itemIconTint;
            if (child.itemData != null) {
                Drawable icon = child.iconDrawable;
                if (icon != null) {
                    icon.setTintList(itemIconTint);
                    child.iconDrawable.invalidateSelf();
                }
            }
            // The icon is forced to a square of itemSize on both sides.
            int size = this.itemSize;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.icon.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            child.icon.setLayoutParams(layoutParams);
            child.setTextColor(secondaryTextColor);
            // After each text appearance is applied, computeScales is called again with both
            // labels' current sizes, so the second call sees both updated sizes.
            FontFileUtils.applyTextAppearance(child.smallLabel, itemTextAppearanceActive);
            child.computeScales(child.smallLabel.getTextSize(), child.largeLabel.getTextSize());
            FontFileUtils.applyTextAppearance(child.largeLabel, itemTextAppearanceInactive);
            child.computeScales(child.smallLabel.getTextSize(), child.largeLabel.getTextSize());
            child.setTextColor(itemTextColor);
            // An explicit drawable wins; otherwise a resource id of 0 means no background at all.
            if (itemBackground != null) {
                child.setItemBackground(itemBackground);
            } else {
                Drawable background;
                if (itemBackgroundRes == 0) {
                    background = null;
                } else {
                    Context childContext = child.getContext();
                    Object lock = ActivityLaunchers.lock;
                    background = ActivityLaunchers.InflaterProvider.load(childContext, itemBackgroundRes);
                }
                child.setItemBackground(background);
            }
            child.setActive(shifting);
            child.setLabelVisibilityMode(labelVisibilityMode);
            MenuEntry item = (MenuEntry) menu.getItem(i);
            child.bindItemData(item, 0);
            int id = item.itemId;
            child.setOnTouchListener(itemTouchListeners.get(id));
            child.setOnClickListener(onItemClickListener);
            // Track the selected item position.
            if (selectedItemId != 0 && id == selectedItemId) {
                selectedItemPosition = i;
            }
            // Bind badge if one exists.
            int viewId = child.getId();
            // The badge is looked up by the child view's id, so a child with NO_ID never gets a
            // badge.
            boolean hasValidId = (viewId != View.NO_ID); // Ensure a valid ID for the associated view.
            if (hasValidId) {
                BadgeDrawable badgeDrawable = badgeDrawables.get(viewId);
                if (badgeDrawable != null) {
                    child.setBadge(badgeDrawable);
                }
            }
            addView(child);
        }
        // Clamps a stale position to the last item: a previous position of 4 with a three-item
        // menu becomes 2.
        selectedItemPosition = Math.min(menu.size() - 1, selectedItemPosition);
        menu.getItem(selectedItemPosition).setChecked(true);
    }

    /**
     * Returns null if either the attribute or colorPrimary fails to resolve. The order of the
     * state specs matters because the first matching spec wins: a disabled, checked item gets the
     * disabled color. EMPTY_STATE_SET matches anything, so it must come last.
     */
    public ColorStateList createColorStateList(int attrResId) {
        TypedValue typedValue = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(attrResId, typedValue, true)) {
            return null;
        }

        ColorStateList baseColorStateList =
                DrawableLoader.load(getContext(), typedValue.resourceId);
        if (!getContext()
                .getTheme()
                .resolveAttribute(R.attr.colorPrimary, typedValue, true)) {
            return null;
        }
        int colorPrimary = typedValue.data;
        int defaultColor = baseColorStateList.getDefaultColor();
        return new ColorStateList(
                new int[][] {disabledState, checkedState, EMPTY_STATE_SET},
                new int[] {
                        baseColorStateList.getColorForState(disabledState, defaultColor),
                        colorPrimary,
                        defaultColor
                });
    }

    @Override
    public void setMenu(Group menu) {
        this.menu = menu;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // The collection size comes from the visible item count, so hidden menu items are not
        // reported.
        info.setCollectionInfo((AccessibilityNodeInfo.CollectionInfo) AccessibilityUtils.CollectionInfoWrapper.create(
                1, menu.getVisibleItems().size(), false, 1).info);
    }

    /**
     * Only children that have bound item data and an icon drawable are retinted now; the stored
     * tint is applied to all children on the next buildMenu.
     */
    public void setItemIconTint(ColorStateList tint) {
        itemIconTint = tint;
        NavItemView[] items = itemViews;
        if (items != null) {
            for (NavItemView item : items) {
                item.iconTint = tint;
                if (item.itemData != null) {
                    Drawable icon = item.iconDrawable;
                    if (icon != null) {
                        icon.setTintList(tint);
                        item.iconDrawable.invalidateSelf();
                    }
                }
            }
        }
    }

    public boolean isShifting(int labelVisibilityMode, int childCount) {
        // Mode -1 means automatic: shift only above three items, so 4 items gives true and 3 gives
        // false. Mode 0 always shifts; any other mode never does.
        return labelVisibilityMode == -1 ? childCount > 3 : labelVisibilityMode == 0;
    }
}
