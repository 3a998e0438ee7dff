/*
 * Turns a ResultType.Config into a DatabaseOpenHelper bound to the stored context. It checks the
 * callback, then the context, then the name, and throws IllegalArgumentException for the first one
 * that is missing.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public class DatabaseConfigFactory implements ResultType.Factory {
    public final Context context;

    public DatabaseConfigFactory(Context context) {
        this.context = context;
    }

    @Override
    public ResultType create(ResultType.Config config) {
        Context context = this.context;
        String str = config.name;
        ResultType.Callback callback = config.callback;
        if (callback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        } else if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else if (!TextUtils.isEmpty(str)) {
            ResultType.Config config2 = new ResultType.Config(context, str, callback, true);
            return new DatabaseOpenHelper(config2.context, config2.name, config2.callback, config2.useNoBackup);
        } else {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
    }
}
