/*
 * Draws one navigation menu item: an icon plus small and large text labels, laid out by label
 * visibility mode, active flag and checked state. bindItemData copies a MenuEntry's icon, title,
 * description, tooltip, id, enabled flag and visibility into the view, then calls updateState.
 * updateState moves the icon, shows, hides or scales the labels, and sets the selected state.
 * setLabelVisibilityMode and setActive re-run updateState only when their value changes and item
 * data is bound. An optional badge is drawn as an overlay on the icon, re-placed when the icon's
 * layout changes, and counted in minimum size and accessibility text.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ns.booster.full.cleaner.R;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NavItemView extends FrameLayout implements MenuView.ItemView {
    // android.R.attr.state_checked
    public static final int[] CHECKED_STATE_SET = {16842912};
    public Drawable activeIcon;
    public boolean active;
    public BadgeDrawable badge;
    /**
     * Icon top margin in pixels from a dimension resource; every label mode builds on it.
     */
    public final int defaultMargin;
    public ImageView icon;
    public ColorStateList iconTint;
    public final ViewGroup labelGroup;
    public int labelVisibilityMode;
    public MenuEntry itemData;
    public final TextView largeLabel;
    /**
     * Large label's scale when unchecked, equal to small size over large size, so it shrinks to
     * the small label's size.
     */
    public float largeScaleRatio;
    public final TextView smallLabel;
    /**
     * Small label's scale when checked, equal to large size over small size, so it grows to the
     * large label's size.
     */
    public float smallScaleRatio;
    /**
     * The last icon drawable taken from item data; binding the same reference again skips copying
     * and tinting.
     */
    public Drawable lastIcon = null;
    /**
     * Small text size minus large text size, added to the icon's top margin when a checked item
     * shows scaled labels.
     */
    public float textSizeDiff;

    public NavItemView(Context context) {
        super(context);
        // Attaching to this view lets the findViewById calls below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.co, (ViewGroup) this, true);
        this.icon = (ImageView) findViewById(R.id.a2o);
        ViewGroup group = (ViewGroup) findViewById(R.id.a2p);
        this.labelGroup = group;
        TextView smallText = (TextView) findViewById(R.id.a2r);
        this.smallLabel = smallText;
        TextView largeText = (TextView) findViewById(R.id.a2q);
        this.largeLabel = largeText;
        setBackgroundResource(R.drawable.im);
        this.defaultMargin = getResources().getDimensionPixelSize(R.dimen.d5);
        // Remember the original bottom padding so it can be restored later
        group.setTag(R.id.a1x, Integer.valueOf(group.getPaddingBottom()));
        AtomicInteger atomicInteger = ViewCompat.nextId;
        // Two is IMPORTANT_FOR_ACCESSIBILITY_NO, so both labels are hidden from accessibility and
        // the item's own description is used instead.
        smallText.setImportantForAccessibility(2);
        largeText.setImportantForAccessibility(2);
        setFocusable(true);
        // Scale factors come from the inflated label sizes so later scaling in updateState matches
        // them.
        calculateTextScaleFactors(smallText.getTextSize(), largeText.getTextSize());
        ImageView imageView = this.icon;
        if (imageView != null) {
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Zero is VISIBLE; for a visible icon with a badge, the badge bounds are
                    // recomputed so the overlay follows the icon after it moves.
                    if (NavItemView.this.icon.getVisibility() == 0) {
                        NavItemView itemView = NavItemView.this;
                        ImageView iconView = itemView.icon;
                        if (itemView.hasBadge()) {
                            OverlayHelper.setDrawingBounds(itemView.badge, iconView, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Setting the params back requests a new layout; gravity 17 is CENTER and 49 is TOP with
     * CENTER_HORIZONTAL.
     */
    public static void setTopMarginGravity(View view, int margin, int gravity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = margin;
        layoutParams.gravity = gravity;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Visibility 0 shows the view, and 4 hides it while it keeps its space.
     */
    public static void setScaleAndVisibility(View view, float scale, float scaleY, int visibility) {
        view.setScaleX(scale);
        view.setScaleY(scaleY);
        view.setVisibility(visibility);
    }

    /**
     * Only the bottom padding changes; the other three sides are kept.
     */
    public static void setBottomPadding(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
    }

    public void setTextColors(ColorStateList colorStateList) {
        if (colorStateList != null) {
            this.smallLabel.setTextColor(colorStateList);
            this.largeLabel.setTextColor(colorStateList);
        }
    }

    @Override
    public void bindItemData(MenuEntry menuEntry, int i) {
        this.itemData = menuEntry;
        menuEntry.isCheckable();
        // Drawable state is refreshed after itemData is set so the checked state comes from the
        // new entry.
        refreshDrawableState();
        updateState(menuEntry.isChecked());
        setEnabled(menuEntry.isEnabled());
        Drawable drawable = menuEntry.getIcon();
        if (drawable != this.lastIcon) {
            this.lastIcon = drawable;
            if (drawable != null) {
                // A fresh drawable from the constant state, then mutated, keeps tinting from
                // leaking to other users of the same icon.
                Drawable.ConstantState constantState = drawable.getConstantState();
                if (constantState != null) {
                    drawable = constantState.newDrawable();
                }
                drawable = FontFileUtils.wrap(drawable).mutate();
                this.activeIcon = drawable;
                ColorStateList tint = this.iconTint;
                if (tint != null) {
                    drawable.setTintList(tint);
                }
            }
            // A null icon is also set, which clears the image.
            this.icon.setImageDrawable(drawable);
        }
        CharSequence title = menuEntry.title;
        this.smallLabel.setText(title);
        this.largeLabel.setText(title);
        // The title serves as the content description only when the entry has none of its own.
        if (this.itemData == null || TextUtils.isEmpty(this.itemData.contentDescription)) {
            setContentDescription(title);
        }
        if (this.itemData != null && !TextUtils.isEmpty(this.itemData.tooltipText)) {
            title = this.itemData.tooltipText;
        }
        if (Build.VERSION.SDK_INT > 23) {
            ViewAccessibility.setTooltipText(this, title);
        }
        setId(menuEntry.id);
        if (!TextUtils.isEmpty(menuEntry.contentDescription)) {
            setContentDescription(menuEntry.contentDescription);
        }
        // The tooltip falls back to the title when the entry's tooltip text is empty.
        CharSequence tooltip = !TextUtils.isEmpty(menuEntry.tooltipText) ? menuEntry.tooltipText : menuEntry.title;
        if (Build.VERSION.SDK_INT > 23) {
            ViewAccessibility.setTooltipText(this, tooltip);
        }
        // Eight is GONE, so a hidden entry takes no space in the bar.
        setVisibility(menuEntry.isVisible() ? 0 : 8);
    }

    /**
     * Example: a small size of 12 and a large size of 14 give textSizeDiff -2, smallScaleRatio
     * 14/12 ≈ 1.17 and largeScaleRatio 12/14 ≈ 0.86.
     */
    public final void calculateTextScaleFactors(float smallSize, float largeSize) {
        this.textSizeDiff = smallSize - largeSize;
        this.smallScaleRatio = (largeSize * 1.0f) / smallSize;
        this.largeScaleRatio = (smallSize * 1.0f) / largeSize;
    }

    public void setItemBackground(Drawable drawable) {
        if (drawable != null && drawable.getConstantState() != null) {
            // The background is copied and mutated so state changes on this item don't show on
            // others that share the drawable.
            drawable = drawable.getConstantState().newDrawable().mutate();
        }
        AtomicInteger atomicInteger = ViewCompat.nextId;
        setBackground(drawable);
    }

    public void setBadge(BadgeDrawable badgeDrawable) {
        this.badge = badgeDrawable;
        ImageView imageView = this.icon;
        // Clipping is turned off so the badge overlay can extend past the icon and item bounds.
        if (imageView != null && hasBadge() && imageView != null) {
            setClipChildren(false);
            setClipToPadding(false);
            OverlayHelper.addOverlay(this.badge, imageView, null);
        }
    }

    @Override
    public int getSuggestedMinimumHeight() {
        // Half the badge height is counted above the icon. Example: badge height 16 gives 8; with
        // icon top margin 12, icon width 24 and label height 20 (no label margins), the result is
        // 24+12+8+20 = 64.
        int halfBadgeHeight;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.labelGroup.getLayoutParams();
        BadgeDrawable badgeDrawable = this.badge;
        if (badgeDrawable != null) {
            halfBadgeHeight = badgeDrawable.getMinimumHeight() / 2;
        } else {
            halfBadgeHeight = 0;
        }
        int max = Math.max(halfBadgeHeight, ((FrameLayout.LayoutParams) this.icon.getLayoutParams()).topMargin);
        return this.icon.getMeasuredWidth() + max + halfBadgeHeight + layoutParams.topMargin + this.labelGroup.getMeasuredHeight() + layoutParams.bottomMargin;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        int badgeWidth;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.labelGroup.getLayoutParams();
        // The result is the larger of the label width plus margins, and the icon width plus, on
        // each side, the larger of the badge overhang and the icon margin. Example: badge width 20
        // with offset 4 gives 16; icon 24 with zero margins gives 16+16+24 = 56, which beats a
        // label width of 40.
        int measuredWidth = this.labelGroup.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
        BadgeDrawable badgeDrawable = this.badge;
        if (badgeDrawable == null) {
            badgeWidth = 0;
        } else {
            badgeWidth = badgeDrawable.getMinimumWidth() - this.badge.state.horizontalOffset;
        }
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) this.icon.getLayoutParams();
        int max = Math.max(badgeWidth, iconParams.leftMargin);
        return Math.max(Math.max(badgeWidth, iconParams.rightMargin) + max + this.icon.getMeasuredWidth(), measuredWidth);
    }

    public void setLabelVisibilityMode(int mode) {
        // Unchanged values and unbound views skip the relayout.
        if (this.labelVisibilityMode != mode) {
            this.labelVisibilityMode = mode;
            MenuEntry menuEntry = this.itemData;
            if (menuEntry != null) {
                updateState(menuEntry.isChecked());
            }
        }
    }

    public final boolean hasBadge() {
        return this.badge != null;
    }

    @Override
    public MenuEntry getItemData() {
        return this.itemData;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state merged below.
        int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace + 1);
        MenuEntry menuEntry = this.itemData;
        // Only a checkable, checked entry gets the checked state, so state lists draw it as
        // checked.
        if (menuEntry != null && menuEntry.isCheckable() && this.itemData.isChecked()) {
            FrameLayout.mergeDrawableStates(onCreateDrawableState, CHECKED_STATE_SET);
        }
        return onCreateDrawableState;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // A visible badge appends its description to the item's, giving "description, badge
        // description".
        if (this.badge != null && this.badge.isVisible()) {
            MenuEntry menuEntry = this.itemData;
            CharSequence description = menuEntry.title;
            if (!TextUtils.isEmpty(menuEntry.contentDescription)) {
                description = this.itemData.contentDescription;
            }
            accessibilityNodeInfo.setContentDescription(((Object) description) + ", " + ((Object) this.badge.getContentDescription()));
        }
        ViewGroup parent = (ViewGroup) getParent();
        int indexOfChild = parent.indexOfChild(this);
        // Position among the visible item views before this one
        int visibleIndex = 0;
        // Visible NavItemView siblings before this one give its column. Example: children A
        // visible, B gone and then this view give column 1.
        for (int index = 0; index < indexOfChild; index++) {
            View childAt = parent.getChildAt(index);
            if ((childAt instanceof NavItemView) && childAt.getVisibility() == 0) {
                visibleIndex++;
            }
        }
        // The item is reported as row 0, column visibleIndex, spanning one row and one column, not
        // a heading, selected as the view is.
        accessibilityNodeInfo.setCollectionItemInfo((AccessibilityNodeInfo.CollectionItemInfo) AccessibilityUtils.CollectionInfoHolder.obtain(0, 1, visibleIndex, 1, false, isSelected()).info);
        if (isSelected()) {
            // A selected item is reported as not clickable and loses its select action, so
            // services don't offer to select it again.
            accessibilityNodeInfo.setClickable(false);
            accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityUtils.ActionHolder.selectAction.action);
        }
        String roleDescription = getResources().getString(R.string.qu);
        // The role description is placed in the node's extras under the key that accessibility
        // services read.
        accessibilityNodeInfo.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", roleDescription);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.smallLabel.setEnabled(enabled);
        this.largeLabel.setEnabled(enabled);
        this.icon.setEnabled(enabled);
        if (enabled) {
            // 1002 is the hand pointer icon; disabled items fall back to the default pointer.
            ViewCompat.setPointerIcon(this, RippleUtils.createPointerIcon(getContext(), 1002));
        } else {
            ViewCompat.setPointerIcon(this, null);
        }
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            MenuEntry menuEntry = this.itemData;
            if (menuEntry != null) {
                updateState(menuEntry.isChecked());
            }
        }
    }

    public void updateState(boolean checked) {
        TextView pivotLarge = this.largeLabel;
        // Pivots at the horizontal center and the text baseline keep scaled labels centered on a
        // shared baseline.
        pivotLarge.setPivotX(pivotLarge.getWidth() / 2);
        TextView baselineLarge = this.largeLabel;
        baselineLarge.setPivotY(baselineLarge.getBaseline());
        TextView pivotSmall = this.smallLabel;
        pivotSmall.setPivotX(pivotSmall.getWidth() / 2);
        TextView baselineSmall = this.smallLabel;
        baselineSmall.setPivotY(baselineSmall.getBaseline());
        // Mode -1 behaves like mode 0 while active and like the scaling branch otherwise. Mode 2
        // centers the icon and hides both labels. Any other mode outside -1 to 2 only makes the
        // small label invisible.
        int mode = this.labelVisibilityMode;
        if (mode != -1) {
            if (mode != 0) {
                if (mode != 1) {
                    if (mode == 2) {
                        setTopMarginGravity(this.icon, this.defaultMargin, 17);
                        this.largeLabel.setVisibility(8);
                        this.smallLabel.setVisibility(8);
                    }
                } else {
                    // The bottom padding saved in the tag at construction is restored; the
                    // constructor always sets that tag.
                    setBottomPadding(this.labelGroup, ((Integer) this.labelGroup.getTag(R.id.a1x)).intValue());
                    if (checked) {
                        setTopMarginGravity(this.icon, (int) (this.defaultMargin + this.textSizeDiff), 49);
                        setScaleAndVisibility(this.largeLabel, 1.0f, 1.0f, 0);
                        setScaleAndVisibility(this.smallLabel, this.smallScaleRatio, this.smallScaleRatio, 4);
                    } else {
                        setTopMarginGravity(this.icon, this.defaultMargin, 49);
                        setScaleAndVisibility(this.largeLabel, this.largeScaleRatio, this.largeScaleRatio, 4);
                        setScaleAndVisibility(this.smallLabel, 1.0f, 1.0f, 0);
                    }
                }
            } else if (checked) {
                setTopMarginGravity(this.icon, this.defaultMargin, 49);
                ViewGroup group = this.labelGroup;
                setBottomPadding(group, ((Integer) group.getTag(R.id.a1x)).intValue());
                this.largeLabel.setVisibility(0);
            } else {
                setTopMarginGravity(this.icon, this.defaultMargin, 17);
                // Zero padding keeps the space for a hidden label from pushing the centered icon
                // off center.
                setBottomPadding(this.labelGroup, 0);
                this.largeLabel.setVisibility(4);
            }
            this.smallLabel.setVisibility(4);
        } else if (this.active) {
            if (checked) {
                setTopMarginGravity(this.icon, this.defaultMargin, 49);
                ViewGroup group = this.labelGroup;
                setBottomPadding(group, ((Integer) group.getTag(R.id.a1x)).intValue());
                this.largeLabel.setVisibility(0);
            } else {
                setTopMarginGravity(this.icon, this.defaultMargin, 17);
                setBottomPadding(this.labelGroup, 0);
                this.largeLabel.setVisibility(4);
            }
            this.smallLabel.setVisibility(4);
        } else {
            // Example: defaultMargin 8 and textSizeDiff -2 put a checked icon at top margin 6. The
            // large label shows at full size while the small one is pre-scaled up and hidden, and
            // unchecked reverses both.
            setBottomPadding(this.labelGroup, ((Integer) this.labelGroup.getTag(R.id.a1x)).intValue());
            if (checked) {
                setTopMarginGravity(this.icon, (int) (this.defaultMargin + this.textSizeDiff), 49);
                setScaleAndVisibility(this.largeLabel, 1.0f, 1.0f, 0);
                setScaleAndVisibility(this.smallLabel, this.smallScaleRatio, this.smallScaleRatio, 4);
            } else {
                setTopMarginGravity(this.icon, this.defaultMargin, 49);
                setScaleAndVisibility(this.largeLabel, this.largeScaleRatio, this.largeScaleRatio, 4);
                setScaleAndVisibility(this.smallLabel, 1.0f, 1.0f, 0);
            }
        }
        // Drawable state is refreshed again because the checked and selected states feed
        // state-list drawables.
        refreshDrawableState();
        setSelected(checked);
    }
}
