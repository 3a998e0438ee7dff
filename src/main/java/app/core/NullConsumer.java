/*
 * A single shared instance whose onResult never returns: it throws NullPointerException whether or
 * not result is null.
 */
package app.core;

import java.util.Objects;

public final  class NullConsumer  implements TaskListener {

    public static final NullConsumer INSTANCE = new NullConsumer();


    @Override
    public final void onResult(TaskNotification result) {
        Objects.requireNonNull(result);
        throw null;
    }

}
