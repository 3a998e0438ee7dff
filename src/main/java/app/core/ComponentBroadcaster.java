/*
 * Acts as a JobSchedulerProxy that reports no job names and, instead of scheduling, broadcasts an
 * intent. The intent carries the target component's package and class names as extras. If no
 * receiver matches the intent, it throws DataException naming the intent rather than dropping it
 * silently.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ComponentBroadcaster implements JobSchedulerProxy {
    @Override
    public List<String> getJobNames() {
        // Returns a fresh empty list on each call.
        return new ArrayList<>(0);
    }

    @Override
    public void scheduleJob(Context context, ComponentName component, int jobId) throws DataException {
        Intent intent = new Intent(StringDecoder.decode(""));
        String keyPackage = ViewLogUtils.putExtraAndDecode("", intent, jobId, "");
        intent.putExtra(keyPackage, component.getPackageName());
        String prefixClass = StringDecoder.decode("");
        intent.putExtra(prefixClass, component.getClassName());
        // Checking for receivers first turns a broadcast nobody would hear into an error the
        // caller must handle.
        if (!MessagingUtils.hasBroadcastReceivers(context, intent)) {
            String message = StringDecoder.decode("") + intent.toString();
            throw new DataException(message);
        } else {
            context.sendBroadcast(intent);
        }
    }
}
