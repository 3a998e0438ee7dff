/*
 * Interface that gives a token directly and as a Play services Task, and lets callers register a
 * callback of the empty Callback type.
 */
package app.core;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

@KeepForSdk
public interface TokenTaskProvider {

    @KeepForSdk
    public interface Callback {
    }

    @KeepForSdk
    Task<String> fetchTask();

    @KeepForSdk
    String getToken();

    @KeepForSdk
    void registerCallback(Callback callback);
}
