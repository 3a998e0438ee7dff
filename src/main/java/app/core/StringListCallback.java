/*
 * Reports the outcome of an operation on paths, passing the path list in both the success and the
 * failure case.
 */
package app.core;

import java.util.List;

public interface StringListCallback {

  void onSuccess(List<String> paths);

  void onFailure(List<String> paths);
}
