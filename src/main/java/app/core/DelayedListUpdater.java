/*
 * Runnable that, when run, passes the list given at construction to AsyncTaskRunner.execute
 * together with the value 4.
 */
package app.core;

import java.util.ArrayList;

public class DelayedListUpdater implements Runnable {
    public final ArrayList items;

    public DelayedListUpdater(Dispatcher dispatcher, ArrayList items) {
        this.items = items;
    }

    @Override
    public void run() {
        AsyncTaskRunner.execute(items, 4);
    }
}
