/*
 * Holds a touch listener reference. The constructor looks up the platform ViewConfiguration for
 * the given context and queries its minimum fling velocity and touch slop.
 */
package app.core;

import android.content.Context;
import android.view.ViewConfiguration;

public class FlingConfig
{
    public Marker6 touchListener;

    public FlingConfig(Context context)
    {
        // The values are read but not kept
        ViewConfiguration configuration = ViewConfiguration.get(context);
        configuration.getScaledMinimumFlingVelocity();
        configuration.getScaledTouchSlop();
    }

    public boolean isTouchEnabled()
    {
        throw null;
    }
}
