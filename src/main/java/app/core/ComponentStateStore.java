/*
 * Records a component's state by inserting one row through the content resolver; the row holds the
 * package and class names joined into one string, plus the state as an integer.
 */
package app.core;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

public class ComponentStateStore implements JobSchedulerProxy {
    @Override
    public List<String> getJobNames() {
        // Always a one-element list.
        return Arrays.asList(new String[]{
                StringDecoder.decode("")
        });
    }

    @Override
    public void scheduleJob(Context context, ComponentName componentName, int state) throws DataException {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(""), componentName.getPackageName() + StringDecoder.decode("") + componentName.getClassName());
        contentValues.put(StringDecoder.decode(""), Integer.valueOf(state));
        // The Uri returned by insert is not used.
        context.getContentResolver().insert(Uri.parse(StringDecoder.decode("")), contentValues);
    }
}
