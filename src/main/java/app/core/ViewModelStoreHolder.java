/*
 * Declares a single method that gives callers a CloseableCache.
 */
package app.core;

public interface ViewModelStoreHolder {
   CloseableCache getViewModelStore();
}
