/*
 * Exposes a view's accessibility-heading flag as a property: get reads it from the view,
 * setHeading writes it, and isDifferent compares two values through the inherited areEqual.
 */
package app.core;

import android.view.View;

public class AccessibilityHeadingProperty extends ViewProperties.BaseProperty {

    public AccessibilityHeadingProperty(int what, Class type, int marker) {
        super(what, type, marker);
    }

    @Override
    public Object get(View view) {
        return view.isAccessibilityHeading();
    }

    public void setHeading(View view, Object heading) {
        // The value must be a Boolean; any other type fails the cast, and a null fails when it is
        // unboxed.
        view.setAccessibilityHeading((Boolean) heading);
    }

    public boolean isDifferent(Object heading, Object other) {
        return !areEqual((Boolean) heading, (Boolean) other);
    }
}
