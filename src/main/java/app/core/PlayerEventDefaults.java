/*
 * Gathers empty default bodies for Player.PlayerEventListener callbacks as static methods. Each
 * takes the listener as its first parameter, then the event's own arguments. None of them reads
 * its arguments, changes state or returns a value, so routing a callback here makes that event a
 * no-op.
 */
package app.core;

import java.util.List;

public final class PlayerEventDefaults {
    /**
     * Ignores the discontinuity reason; nothing is recorded.
     */
    public static void $default$onPositionDiscontinuity(Player.PlayerEventListener thiz,
                                                        int reason) {
    }

    public static void $default$onTimelineChanged(Player.PlayerEventListener thiz, Timeline timeline, int reason) {
    }

    public static void $default$onMediaItemTransition(Player.PlayerEventListener thiz, MediaItem mediaItem, int reason) {
    }

    public static void $default$onDeviceVolumeChanged(Player.PlayerEventListener thiz, int volume, boolean muted) {
    }

    public static void $default$onVideoSizeChanged(Player.PlayerEventListener thiz, int width, int height) {
    }

    public static void $default$onLoadingChanged(Player.PlayerEventListener thiz, boolean isLoading) {
    }

    public static void $default$onIsLoadingChanged(Player.PlayerEventListener thiz, boolean isLoading) {
    }

    /**
     * The form taking old and new PositionInfo with a reason is also empty, like the reason-only
     * form above.
     */
    public static void $default$onPlaybackPositionDiscontinuity(Player.PlayerEventListener thiz, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    public static void $default$onRenderedFirstFrame(Player.PlayerEventListener thiz) {
    }

    public static void $default$onSkipSilenceEnabledChanged(Player.PlayerEventListener thiz, boolean skipSilenceEnabled) {
    }

    public static void $default$onMetadata(Player.PlayerEventListener thiz, Metadata metadata) {
    }

    /**
     * The cues list is a raw List and is never read, so any element type is accepted.
     */
    public static void $default$onCues(Player.PlayerEventListener thiz, List cues) {
    }

    public static void $default$onDeviceInfoChanged(Player.PlayerEventListener thiz, DeviceInfo deviceInfo) {
    }

    /**
     * Receives the player and the batched events but does nothing with either.
     */
    public static void $default$onEvents(Player.PlayerEventListener thiz, Player player, Player.Events events) {
    }

    public static void $default$onPlayWhenReadyChanged(Player.PlayerEventListener thiz,
                                                       boolean playWhenReady, int reason) {
    }

    public static void $default$onPlaybackParametersChanged(Player.PlayerEventListener thiz,
                                                            PlaybackParameters playbackParameters) {
    }

    public static void $default$onAvailableCommandsChanged(Player.PlayerEventListener thiz, Player.Commands availableCommands) {
    }

    /**
     * The track groups and selections are not read here.
     */
    public static void $default$onTracksChanged(Player.PlayerEventListener thiz,
                                                TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    public static void $default$onTracksInfoChanged(Player.PlayerEventListener thiz, TracksInfo tracksInfo) {
    }

    public static void $default$onPlaybackStateChanged(Player.PlayerEventListener thiz,
                                                       int playbackState) {
    }

    public static void $default$onRepeatModeChanged(Player.PlayerEventListener thiz,
                                                    int repeatMode) {
    }

    public static void $default$onShuffleModeEnabledChanged(Player.PlayerEventListener thiz, boolean shuffleModeEnabled) {
    }


    /**
     * Both the error-changed and the error callback ignore the PlaybackError, null included.
     */
    public static void $default$onPlayerErrorChanged(Player.PlayerEventListener thiz,
                                                     PlaybackError error) {
    }

    public static void $default$onPlayerError(Player.PlayerEventListener thiz, PlaybackError error) {
    }

    /**
     * Here the first parameter is named listener rather than thiz; it is unused like the rest.
     */
    public static void $default$onRendererEvent(Player.PlayerEventListener listener, RendererEvent event) {
    }

    public static void $default$onVolumeChanged(Player.PlayerEventListener thiz, float volume) {
    }

}
