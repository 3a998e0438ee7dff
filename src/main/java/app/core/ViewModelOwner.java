/*
 * Interface with a single getter returning a default ViewModelFactoryHolder.ViewModelFactory.
 */
package app.core;

public interface ViewModelOwner {
    ViewModelFactoryHolder.ViewModelFactory getDefaultViewModelProviderFactory();
}
