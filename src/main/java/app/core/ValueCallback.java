/*
 * Callback that receives one value of type T through accept.
 */
package app.core;

import android.annotation.SuppressLint;

public interface ValueCallback<T> {
    void accept(@SuppressLint("UnknownNullness") T value);
}
