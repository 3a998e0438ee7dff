/*
 * Builds a ComponentName for SystemJobService from the application context when constructed and
 * keeps it in a field; TAG is a logger tag.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public class SystemJobInfoConverter {
    public static final String TAG = Logger4.createTag("SystemJobInfoConverter");

    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context) {
        // Only the application context is used to build the component.
        context = context.getApplicationContext();
        this.componentName = new ComponentName(context, SystemJobService.class);
    }

}
