/*
 * Abstract loader manager whose getInstance builds a new LoaderManagerImpl from an owner that is
 * both LifecycleOwner and ViewModelStoreHolder, using its view model store.
 */
package app.core;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {
    public static <T extends LifecycleOwner & ViewModelStoreHolder>
            LoaderManager getInstance(T owner) {
        return new LoaderManagerImpl(owner, owner.getViewModelStore());
    }

	@Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
            PrintWriter writer, String[] args);
}
