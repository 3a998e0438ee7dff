/*
 * Wraps one final value fixed at construction, with no other state.
 */
package app.core;

import de.greenrobot.event.EventBus;

public final class ValueHolder4 {					public final Object value;

    public ValueHolder4(EventBus eventBus, Object value) {
        this.value = value;
    }
}
