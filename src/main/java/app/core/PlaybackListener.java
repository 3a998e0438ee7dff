/*
 * Callback for playback state changes, which carry a playing flag, and for track selections.
 */
package app.core;

@Deprecated
public interface PlaybackListener {
    void notifyStateChanged(int state, boolean playing);

    void onTrackSelected(TrackSelectionInfo selectedTrackInfo);
}
