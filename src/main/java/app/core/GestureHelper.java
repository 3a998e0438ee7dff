/*
 * Wraps an Android GestureDetector, built from the given context and listener, behind the empty
 * GestureDetectorApi interface. The wrapper only stores the detector.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;

public final class GestureHelper {
    public final GestureDetectorApi detector;

    public static class GestureDetectorWrapper implements GestureDetectorApi {
        public final GestureDetector detector;

        public GestureDetectorWrapper(
                Context context,
                GestureDetector.OnGestureListener listener,
                Handler handler) {
            this.detector = new GestureDetector(context, listener, handler);
        }

    }

    public interface GestureDetectorApi {}

    public GestureHelper(Context context, GestureDetector.OnGestureListener listener) {
        // A null handler makes GestureDetector use the calling thread's Looper, so construction
        // needs a thread that has one.
        this.detector = new GestureDetectorWrapper(context, listener, /* handler = */ null);
    }


}
