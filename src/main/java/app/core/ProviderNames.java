/*
 * Job scheduler proxy whose scheduleJob has an empty body and whose getJobNames returns six names
 * decoded by StringDecoder.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class ProviderNames implements JobSchedulerProxy {
    @Override
    public void scheduleJob(Context ctx, ComponentName component, int id) throws DataException {

    }

    @Override
    public List<String> getJobNames() {
        String[] names = {StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        };
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove names.
        return Arrays.asList(names);
    }
}
