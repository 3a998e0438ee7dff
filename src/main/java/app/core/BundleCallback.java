/*
 * Callback that receives an event name together with a Bundle of parameters.
 */
package app.core;

import android.os.Bundle;

public interface BundleCallback {
    void onEvent(String event, Bundle params);
}
