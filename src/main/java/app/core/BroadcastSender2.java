/*
 * Hands a job to another component by broadcast. getJobNames returns a one-element list of a
 * decoded name. scheduleJob puts the target's package name, the integer id and the target's class
 * name into an intent. It broadcasts the intent when MessagingUtils reports receivers for it, and
 * otherwise throws DataException with the intent's text.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

public class BroadcastSender2 implements ComponentStateReceiver {
    @Override
    public List<String> getJobNames() {
        return Arrays.asList(new String[]{StringDecoder.decode("")});
    }

    @Override
    public void scheduleJob(Context context, ComponentName componentName, int id) throws DataException {
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), componentName.getPackageName());
        intent.putExtra(StringDecoder.decode(""), id);
        intent.putExtra(StringDecoder.decode(""), componentName.getClassName());
        // The receiver check comes first, so an intent with no receiver becomes an exception for
        // the caller instead of being sent.
        if (MessagingUtils.hasBroadcastReceivers(context, intent)) {
            context.sendBroadcast(intent);
            return;
        }
        throw new DataException(StringDecoder.decode("") + intent.toString());
    }
}
