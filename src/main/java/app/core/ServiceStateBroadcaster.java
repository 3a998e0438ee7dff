/*
 * Implements JobSchedulerProxy by sending a broadcast instead of scheduling anything. The intent
 * carries the component's package and class names, the count as a string, and whether the count is
 * positive.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

public class ServiceStateBroadcaster implements JobSchedulerProxy {
    @Override // app.core.JobSchedulerProxy
    public List<String> getJobNames() {
        return Arrays.asList(StringDecoder.decode(""));
    }

    @Override // app.core.JobSchedulerProxy
    public void scheduleJob(Context context, ComponentName componentName, int i) throws DataException {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), componentName.getPackageName());
        intent.putExtra(StringDecoder.decode(""), componentName.getClassName());
        // Example: i = 3 gives "3" and true; i = 0 gives "0" and false.
        intent.putExtra(StringDecoder.decode(""), String.valueOf(i));
        intent.putExtra(StringDecoder.decode(""), i > 0);
        context.sendBroadcast(intent);
    }
}
