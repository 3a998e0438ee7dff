/*
 * Callback that receives strings one element at a time.
 */
package app.core;

public interface StringConsumer {
    void accept(String element);
}
