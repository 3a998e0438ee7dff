/*
 * Auto-complete text view that keeps its own SpinnerHelper popup in sync with its adapter, and
 * shows that popup instead of the built-in dropdown when touch exploration is on. It takes its
 * hint from an enclosing TextInputLayout when that layout's interface_ flag is set. When its width
 * is measured as AT_MOST, it widens itself to fit the widest adapter item near the current
 * selection, plus the popup background's padding. setAdapter forwards each new adapter to
 * listPopup, so both lists show the same items.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;

import com.applovin.sdk.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

public class DropdownAutoCompleteView extends ThemedAutoCompleteTextView {

    /**
     * Checked on every showDropDown call. A null manager falls back to the default dropdown.
     */
    public final AccessibilityManager accessibilityManager;
    /**
     * Shown in place of the default dropdown under touch exploration. onMeasure also reads it for
     * the selected position and the background padding.
     */
    public final SpinnerHelper listPopup;

    /** Temporary rect for measuring dropdown padding. */
    public final Rect tempRect = new Rect();

    public DropdownAutoCompleteView(Context context, AttributeSet attrs) {
        // The context is wrapped by ThemeEnforcer before the super call, so the next line re-reads
        // getContext() to use the wrapped context for attributes and services.
        super(ThemeEnforcer.wrap(context, attrs, R.attr.autoCompleteTextViewStyle, 0),
                attrs,
                R.attr.autoCompleteTextViewStyle);
        context = getContext();
        TypedArray a = StyledAttributes.obtain(
                context, attrs, Styleables.autoCompleteTextView, R.attr.autoCompleteTextViewStyle, R.style.Widget_AppCompat_AutoCompleteTextView);

        // When the attribute at index 0 is present and equals 0, the key listener is removed so
        // the field cannot be typed into. If it is absent or nonzero, editing stays on.
        if (a.hasValue(0) && a.getInt(0, 0) == 0) {
            setKeyListener(null);
        }

        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        listPopup = new SpinnerHelper(context, null, R.attr.listPopupWindowStyle, 0);
        listPopup.setModal(true);
        listPopup.anchorView = this;
        // Anchored to this view and modal. INPUT_METHOD_NEEDED keeps the soft keyboard usable
        // while the popup is open.
        listPopup.popup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_NEEDED);
        // Seeds the popup with the adapter the view has at this point. Later changes arrive
        // through setAdapter.
        listPopup.setAdapter(getAdapter());
        listPopup.itemClickListener = new SpinnerItemClickListener(this);

        // Recycled only after all attribute reads; the TypedArray must not be used after this.
        a.recycle();
    }

    /** Replaces the text with the string form of the given item without triggering filtering. */
    public static void applySelection(DropdownAutoCompleteView view, Object selectedItem) {
        view.setText(view.convertSelectionToString(selectedItem), false);
    }

    @Override
    public CharSequence getHint() {
        // Falls back to the view's own hint when there is no enclosing layout or its interface_
        // flag is false.
        TextInputLayout til = findTextInputLayout();
        if (til != null && til.interface_) {
            return til.goto_();
        } else {
            return super.getHint();
        }
    }

    /**
     * Gets the nearest parent TextInputLayout going up the tree, or null if there is none.
     */
    public final TextInputLayout findTextInputLayout() {
        // Walks up the parents until getParent returns null. The first match wins, so nested
        // layouts resolve to the innermost one.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        TextInputLayout textInputLayout = findTextInputLayout();
        // Applies only for one manufacturer, matched after lowercasing with Locale.ENGLISH so the
        // comparison does not vary with the device locale. In that case an empty string replaces a
        // null own hint.
        if (textInputLayout != null && textInputLayout.interface_ &&
                super.getHint() == null && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
            setHint("");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the width is bounded, widen the view to fit the widest of up to 15 items around the selection.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int originalMeasuredWidth = getMeasuredWidth();
            ListAdapter adapter = getAdapter();
            TextInputLayout textInputLayout = findTextInputLayout();
            // Stays 0 when there is no adapter or no enclosing layout, so the final max keeps the
            // original width.
            int measuredWidth = 0;
            if (adapter != null && textInputLayout != null) {
                int widthMeasureSpecChildren = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.UNSPECIFIED);
                int heightMeasureSpecChildren = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.UNSPECIFIED);
                SpinnerHelper popup = listPopup;
                // Uses the popup's selected position only while the popup is showing. Otherwise
                // the value is -1, which is clamped to 0, so the scan starts at the first item.
                int selectedItemPosition = Math.max(0, !popup.isShowing() ? -1 : popup.listView.getSelectedItemPosition());
                int end = Math.min(adapter.getCount(), selectedItemPosition + 15);
                View view = null;
                int viewType = 0;
                // Despite its name, this holds the widest measured item width; the background
                // padding is added to it afterward.
                int endPadding = 0;
                // Scans up to 15 items that end at most 15 past the selection. For example, 40
                // items with selection 30 gives positions 25 to 39, and 8 items with the popup
                // hidden gives 0 to 7.
                for (int i = Math.max(0, end - 15); i < end; i++) {

                    int positionType = adapter.getItemViewType(i);

                    // Views are only recycled between items of the same type.
                    if (positionType != viewType) {
                        view = null;
                        viewType = positionType;
                    }

                    // Passes the previous view as the convertView so the adapter can reuse it. The
                    // enclosing layout is given as the parent.
                    view = adapter.getView(i, view, textInputLayout);

                    if (view.getLayoutParams() == null) {
                        // Views that have no layout params get WRAP_CONTENT on both axes before
                        // they are measured.
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    // UNSPECIFIED specs let each item report its natural size instead of being
                    // capped by this view's width.
                    view.measure(widthMeasureSpecChildren, heightMeasureSpecChildren);
                    endPadding = Math.max(endPadding, view.getMeasuredWidth());
                }

                Drawable popupBackground = listPopup.getBackground();
                if (popupBackground != null) {
                    popupBackground.getPadding(tempRect);
                    endPadding += tempRect.left + tempRect.right;
                }
                // The target width is the measured width of the enclosing layout's v plus the
                // widest item and the padding.
                measuredWidth = textInputLayout.v.getMeasuredWidth() + endPadding;
            }
            // The result is never narrower than the original measurement and never wider than the
            // AT_MOST bound. For example, original 300, computed 420 and bound 400 gives 400.
            setMeasuredDimension(Math.min(Math.max(originalMeasuredWidth, measuredWidth),
                    MeasureSpec.getSize(widthMeasureSpec)), getMeasuredHeight());
        }
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        // Forwards the view's adapter so the popup lists the same items as the default dropdown.
        listPopup.setAdapter(getAdapter());
    }

    @Override
    public void showDropDown() {
        // A null manager, or touch exploration being off, takes the default dropdown path.
        if (accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled()) {
            listPopup.show();
        } else {
            super.showDropDown();
        }
    }
}
