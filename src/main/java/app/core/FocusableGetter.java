/*
 * Property that reads a view's screen-reader focusability and returns it boxed as an Object.
 */
package app.core;

import android.view.View;

public class FocusableGetter extends ViewSupport.BaseProperty {

    public FocusableGetter(int i, Class cls, int i2) {
        super(i, cls, i2);
    }

    @Override
    public Object isFocusable(View view) {
        return view.isScreenReaderFocusable();
    }

}
