package app.core;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.tasks.Task;

/**
 * The response arrives through the returned Task, which callers must observe for completion.
 */
@KeepForSdk
public interface SessionTokenSource {
  /**
   * Requests a session token, returning a task that provides the response.
   *
   * @param isForceRefresh whether the token should be refetched.
   */
  @KeepForSdk
  Task<EmptyMarker5> requestSession(boolean isForceRefresh);
}
