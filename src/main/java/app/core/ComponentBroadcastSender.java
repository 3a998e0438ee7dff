/*
 * Implements JobSchedulerProxy by broadcasting instead of scheduling. scheduleJob builds two
 * intents carrying the integer argument, one naming the flattened component and one its package.
 * Both are sent when at least one has a receiver. When neither resolves, it throws DataException,
 * whose message ends with the second intent's text.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

public class ComponentBroadcastSender implements JobSchedulerProxy {
    @Override // app.core.JobSchedulerProxy
    public List<String> getJobNames() {
        // Arrays.asList returns a fixed-size list of this one name, so callers cannot add to it.
        return Arrays.asList(StringDecoder.decode(""));
    }

    @Override // app.core.JobSchedulerProxy
    public void scheduleJob(Context context, ComponentName componentName, int i) throws DataException {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), componentName.flattenToShortString());
        intent.putExtra(StringDecoder.decode(""), i);
        Intent intent2 = new Intent(StringDecoder.decode(""));
        intent2.putExtra(StringDecoder.decode(""), componentName.getPackageName());
        intent2.putExtra(StringDecoder.decode(""), i);
        if (MessagingUtils.hasBroadcastReceivers(context, intent) || MessagingUtils.hasBroadcastReceivers(context, intent2)) {
            context.sendBroadcast(intent);
            context.sendBroadcast(intent2);
        } else {
            throw new DataException(StringDecoder.decode("") + intent2.toString());
        }
    }
}
