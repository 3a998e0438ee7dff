package app.core;

import android.graphics.Path;

/**
 * Implemented by contents that can create a {@link Path}.
 */
public interface PathProvider extends Content {
  Path toPath();
}
