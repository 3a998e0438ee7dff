/*
 * Callback that receives a frame's presentation and render times with its Format and MediaFormat.
 */
package app.core;

import android.media.MediaFormat;

public interface FrameListener {
    void onFrame(long presentationTimeUs, long renderTimeUs, Format format, MediaFormat mediaFormat);
}
