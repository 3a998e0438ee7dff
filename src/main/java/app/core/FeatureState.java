/*
 * One shared instance holding a single atomic flag that starts false.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class FeatureState {
    public static final FeatureState instance = new FeatureState();
    public final AtomicBoolean enabled = new AtomicBoolean(false);

    public static FeatureState getInstance() {
        return instance;
    }
}
