package com.ns.phone.boost.cleaner.view.pinview;

/** Listener of a PinLockView. */
public interface PinCallback {
    /** All digits entered. */
    void onPinEntered(String pin);

    /** The entry was emptied. */
    void onPinCleared();

    /** A digit was added or removed. */
    void onPinProgress(int length, String pin);
}
