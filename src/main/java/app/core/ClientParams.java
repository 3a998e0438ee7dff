/*
 * An AutoValue value type bundling a Context, a name and two ValueProvider values, one for
 * callbacks and one for I/O.
 */
package app.core;

import android.content.Context;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ClientParams {
    public abstract Context context();
    public abstract String name();
    public abstract ValueProvider callbackExecutor();
    public abstract ValueProvider ioExecutor();
}
