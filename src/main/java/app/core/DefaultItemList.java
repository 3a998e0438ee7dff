/*
 * Sets up a TransitionHelper with layout type 1 and three items: SettingItem(2), a divider and
 * SettingItem(1).
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;

public class DefaultItemList extends TransitionHelper {

    public DefaultItemList() {
        initItems();
    }

    public DefaultItemList(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initItems();
    }

    /**
     * Both constructors call this, so every instance gets the same items whichever constructor is
     * used.
     */
    public final void initItems() {
        setLayoutType(1);
        addItem(new SettingItem(2));
        addItem(new DividerItem());
        addItem(new SettingItem(1));
    }
}
