/*
 * Passes a job request to another component by broadcast instead of scheduling it here; the target
 * package name and the integer argument travel as intent extras.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

public class BroadcastSender implements JobSchedulerProxy {
    @Override
    public List<String> getJobNames() {
        // Arrays.asList returns a fixed-size list of the two names, so callers cannot add or
        // remove entries.
        return Arrays.asList(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void scheduleJob(Context context, ComponentName componentName, int i) throws DataException {
        Intent action = new Intent(StringDecoder.decode(""));
        action.putExtra(StringDecoder.decode(""), componentName.getPackageName());
        action.putExtra(StringDecoder.decode(""), i);
        // If no receiver matches the intent, the call throws DataException with the intent's text
        // and sends nothing.
        if (!MessagingUtils.hasBroadcastReceivers(context, action)) {
            throw new DataException(StringDecoder.decode("") + action.toString());
        }
        context.sendBroadcast(action);
    }
}
