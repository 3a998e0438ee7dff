/*
 * A contract for listing job names and scheduling a component under an id.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface JobSchedulerProxy {

    List<String> getJobNames();

    void scheduleJob(Context context, ComponentName componentName, int id) throws DataException;
}
