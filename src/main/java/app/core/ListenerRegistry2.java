/*
 * Registers task listeners for a type; registerOn also takes the Executor to use.
 */
package app.core;

import java.util.concurrent.Executor;

public interface ListenerRegistry2 {
    <T> void register(Class<T> type, TaskListener<? super T> listener);

    <T> void registerOn(Class<T> type, Executor executor, TaskListener<? super T> listener);
}
