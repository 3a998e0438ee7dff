/*
 * A ViewCompat.BaseProperty whose get reads View.getStateDescription. The key, type and flag
 * arguments pass straight to the base constructor.
 */
package app.core;

import android.view.View;

public class StateDescriptionAttr extends ViewCompat.BaseProperty{
    public StateDescriptionAttr(int key, Class type, int alwaysInvalidateFlag, int fetchFlags) {
        super(key, type, alwaysInvalidateFlag, fetchFlags);
    }

    @Override
    public Object get(View object) {
        return object.getStateDescription();
    }

}
