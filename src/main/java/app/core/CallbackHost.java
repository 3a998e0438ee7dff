/*
 * Exposes a listener and an integer index, each with getter and setter.
 */
package app.core;

public interface CallbackHost {
    CallbackListener<?> getListener();
    int getIndex();
    void setListener(CallbackListener<?> listener);
    void setIndex(int index);
}
