package app.core;

import androidx.activity.result.ActivityResultRegistry;

/**
 * Implemented by objects that hold a registry for result launchers to register with.
 */
public interface ResultRegistryOwner {
    /**
     * Retrieve the {@link ActivityResultRegistry} associated with this object.
     *
     * @return The ActivityResultRegistry for this object.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
