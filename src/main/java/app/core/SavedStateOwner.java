/*
 * LifecycleOwner that also exposes a SavedStateRegistry for saving and restoring state.
 */
package app.core;

public interface SavedStateOwner extends LifecycleOwner
{
    SavedStateRegistry getSavedStateRegistry();
}
