/*
 * Callback contract for a service client. It covers notifications keyed by request id, opening
 * files and listing names as tasks, setting the mode, and cancelling.
 */
package app.core;

import android.os.ParcelFileDescriptor;

import java.util.List;

public interface ServiceCallbacks {
    void cancel();
    void notifyName(int requestId, String name);
    void notifyFile(int requestId, String name, String data, int flags);
    TaskImpl<ParcelFileDescriptor> openFile(int requestId, String name, String data, int flags);

    TaskImpl<List<String>> getNames();

    void setMode(int mode);


    void setNames(List<String> names);
}
