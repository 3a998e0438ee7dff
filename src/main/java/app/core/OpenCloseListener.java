/*
 * Callback pair signalling that something was opened or closed.
 */
package app.core;

@Deprecated
public interface OpenCloseListener {
    void onClose();

    void onOpen();
}
