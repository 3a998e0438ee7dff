/*
 * Acts as lifecycle, saved-state and view-model-store owner for a fragment, backed by a store
 * passed in. The lifecycle registry and saved-state controller are created together, lazily, the
 * first time any getter calls ensureInitialized. The view-model factory is taken from the
 * fragment, or else built once from the application context and the fragment's arguments and then
 * cached.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

public class FragmentLifecycleOwner implements ViewModelOwner, SavedStateOwner,
    ViewModelStoreHolder {

  public final CloseableCache viewModelStore;
  public LifecycleRegistry lifecycleRegistry = null;
  public SavedStateController savedStateController = null;
  public ViewModelProvider.Factory viewModelFactory;
  public final Fragment fragment;

  public FragmentLifecycleOwner(final Fragment fragment, CloseableCache viewModelStore) {
    this.fragment = fragment;
    this.viewModelStore = viewModelStore;
  }

  /**
   * Uses the registry field directly, so one of the getters must have run first; until then the
   * field is null.
   */
  public void onLifecycleEvent(final Lifecycle.Event event) {
    LifecycleRegistry lifecycleRegistry = this.lifecycleRegistry;
    lifecycleRegistry.enforceMainThreadIfNeeded("handleLifecycleEvent");
    lifecycleRegistry.moveToState(event.getTargetState());
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory result = fragment.getDefaultViewModelProviderFactory();
    // A fragment factory other than its default one takes precedence and overwrites the cached
    // factory on every call.
    if (!result.equals(fragment.mDefaultFactory)) {
      return viewModelFactory = result;
    }
    if (viewModelFactory == null) {
      Application application = null;
      Context appContext = fragment.requireContext().getApplicationContext();
      // Unwraps base contexts until an Application turns up; if none is found, application stays
      // null.
      while (appContext instanceof ContextWrapper) {
        if (appContext instanceof Application) {
          application = (Application) appContext;
          break;
        }
        appContext = ((ContextWrapper) appContext).getBaseContext();
      }

      viewModelFactory = new SavedStateViewModelFactory(application, this, fragment.getArguments());
    }
    return viewModelFactory;
  }

  @Override
  public Lifecycle getLifecycle() {
    this.ensureInitialized();
    return this.lifecycleRegistry;
  }

  @Override
  public SavedStateRegistry getSavedStateRegistry() {
    this.ensureInitialized();
    return this.savedStateController.savedStateRegistry;
  }

  @Override
  public CloseableCache getViewModelStore() {
    ensureInitialized();
    return viewModelStore;
  }

  /**
   * Both objects are created in the same step, so they are either both null or both set.
   */
  public void ensureInitialized() {
    if (this.lifecycleRegistry == null) {
      this.lifecycleRegistry = new LifecycleRegistry(this);
      this.savedStateController = new SavedStateController(this);
    }
  }
}
