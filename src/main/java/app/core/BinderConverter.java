package app.core;

import android.os.IBinder;

/**
 * Converts an {@link IBinder} object onto an object of the requested type.
 *
 * @param <T> the type of result
 */
public interface BinderConverter<T> {

  /** Converts the {@code iBinder} to T type object. */
  T fromBinder(IBinder iBinder);
}
