/*
 * Asks another component to schedule a job by broadcasting an intent that carries the job
 * service's package name, the job id and the class name as extras. The broadcast is sent only when
 * MessagingUtils reports a receiver for the intent. Otherwise scheduling fails with a
 * DataException whose message ends with the intent's text. getJobNames returns a one-element list
 * holding a single decoded name.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

public class BroadcastComponentNotifier implements JobSchedulerProxy {
    public BroadcastComponentNotifier() {
    }

    @Override
    public List<String> getJobNames() {
        String name = StringDecoder.decode("");
        // Arrays.asList returns a fixed-size list, so callers cannot add names to it or remove
        // names from it.
        List<String> result = Arrays.asList(name);
        return result;
    }

    @Override
    public void scheduleJob(Context context, ComponentName jobService, int jobId) throws DataException {
        final String action = StringDecoder.decode("");
        Intent intent = new Intent(action);
        String packageName = jobService.getPackageName();
        String packageKey = StringDecoder.decode("");
        intent.putExtra(packageKey, packageName);
        String idKey = StringDecoder.decode("");
        intent.putExtra(idKey, jobId);
        String classKey = StringDecoder.decode("");
        intent.putExtra(classKey, jobService.getClassName());

        // The receiver check comes first, so the case where nothing would receive the broadcast
        // reaches the caller as an exception instead of passing silently.
        boolean hasReceivers = MessagingUtils.hasBroadcastReceivers(context, intent);
        if (hasReceivers) {
            context.sendBroadcast(intent);
            return;
        }

        String messagePrefix = StringDecoder.decode("");
        String strIntent = intent.toString();
        String text3 = messagePrefix + strIntent;
        throw new DataException(text3);
    }
}
