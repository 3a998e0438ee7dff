/*
 * A media player interface. It has getters for playback state, positions, the timeline, tracks and
 * metadata, and controls such as prepare, seek, next, previous, stop and release. Commands and
 * Events wrap a flag set and compare equal exactly when their flags are equal. CommandsBuilder
 * collects command flags into a Commands. PositionInfo is an immutable record of one playback
 * position. Listener and PlayerEventListener declare the callbacks that registered listeners
 * receive.
 */
package app.core;

import android.view.SurfaceView;
import android.view.TextureView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public interface Player {

    TimelineHint getCurrentTracks();

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    int getShuffleModeEnabled();

    void setRepeatMode(int repeatMode);

    long getCurrentLiveOffset();

    Player.Commands getAvailableCommands();

    int getNextWindowIndex();

    Timeline getTimeline();

    PlayerError getPlayerError();

    int getPlaybackSuppressionReason();

    long getBufferedPosition();

    long getContentPosition();

    int getPlaybackState();

    long getCurrentPosition();

    void prepare();

    int getCurrentWindowIndex();

    boolean hasNextWindow();

    void seekTo(int mediaItemIndex, long positionMs);

    void next();

    PlaybackParameters getPlaybackParameters();

    boolean isCommandAvailable(int command);

    void previous();

    long getBufferedPosition2();

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    void release();

    void stop();

    long getTotalBufferedDuration();

    void setVideoTextureView(TextureView textureView);

    void addListener(Player.PlayerEventListener listener);

    void setVideoSurfaceView(SurfaceView surfaceView);

    long getDuration();

    int getRepeatMode();

    boolean hasPrevious();

    int getVideoWidth();

    int getVideoHeight();

    MediaMetadata getMediaMetadataSnapshot();

    Allocator getMediaMetadata();

    TrackSelections getCurrentTrackSelections();

    boolean isPlaying();

    /**
     * Combines several listener interfaces into one type accepted by addListener, and redeclares
     * onEvents from Player.Listener.
     */
    interface PlayerEventListener extends VideoListener, AudioListener, AnalyticsListener2Base, TextOutputListener, PlaybackListener, Player.Listener {
        @Override
        void onEvents(Player player, Player.Events events);
    }

    /**
     * A set of available command ints held as flags. equals and hashCode delegate to the flags, so
     * two instances holding the same commands are interchangeable.
     */
    public final class Commands {
        public final Result flags;
        /**
         * Created once in the static initializer from a fresh, empty builder.
         */
        public static final Player.Commands EMPTY;

        public Commands(Result flags) {
            this.flags = flags;
        }

        public boolean equals(Object editorInfo) {
            if (this == editorInfo) {
                return true;
            } else if (!(editorInfo instanceof Player.Commands)) {
                return false;
            } else {
                Player.Commands textView = (Player.Commands) editorInfo;
                return this.flags.equals(textView.flags);
            }
        }

        public int hashCode() {
            return this.flags.hashCode();
        }

        static {
            Result.Builder flagsBuilder = new Result.Builder();
            Result emptyFlags;
            emptyFlags = flagsBuilder.build();
            EMPTY = new Player.Commands(emptyFlags);
        }

        public static final class CommandsBuilder {
            public final Result.Builder flagsBuilder;

            /**
             * Copies every flag of the given commands into this builder, one index at a time.
             */
            public Player.Commands.CommandsBuilder addCommands(Player.Commands commands) {
                Result.Builder flagsBuilder = this.flagsBuilder;
                Result flags = commands.flags;
                Objects.requireNonNull(flagsBuilder);
                for (int i = 0; i < flags.size(); i++) {
                    flagsBuilder.add(flags.get(i));
                }
                return this;
            }

            public Player.Commands.CommandsBuilder addIf(int command, boolean condition) {
                Result.Builder flagsBuilder = this.flagsBuilder;
                Objects.requireNonNull(flagsBuilder);
                if (condition) {
                    // Adding fails once the builder's built flag is set. A condition of false
                    // skips the check and adds nothing.
                    Preconditions.checkState(!flagsBuilder.built);
                    flagsBuilder.flags.append(command, true);
                }
                return this;
            }

            public Player.Commands build() {
                return new Player.Commands(this.flagsBuilder.build());
            }

            public CommandsBuilder() {
                this.flagsBuilder = new Result.Builder();
            }

        }
    }

    /**
     * The set of event ints reported together in one onEvents call, compared and hashed by its
     * flags.
     */
    public final class Events {
        public final Result flags;

        public Events(Result flagSet) {
            this.flags = flagSet;
        }

        public boolean equals(Object editorInfo) {
            if (this == editorInfo) {
                return true;
            } else if (!(editorInfo instanceof Player.Events)) {
                return false;
            } else {
                Player.Events textView = (Player.Events) editorInfo;
                return this.flags.equals(textView.flags);
            }
        }

        public int hashCode() {
            return this.flags.hashCode();
        }

        /**
         * Returns true at the first listed event found in the flags. It returns false when none
         * match or when no events are passed.
         */
        public boolean containsAny(int... events)     {
            Result flags = this.flags;
            Objects.requireNonNull(flags);

            for (int i = 0; i < events.length; i++) {
                int event = events[i];
                if (flags.contains(event)) {
                    return true;
                }
            }
            return false;

        }
    }

    @Deprecated
    public interface Listener {

        void onAvailableCommandsChanged(Player.Commands availableCommands);

        void onEvents(Player player, Player.Events events);

        void onIsLoadingChanged(boolean isLoading);

        void onPlaybackStateChanged(int playbackState);

        void onIsPlayingChanged(boolean isPlaying);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        @Deprecated
        void onLoadingChanged(boolean isLoading);

        void onPlayerError(PlayerError error);

        void onPlayerErrorChanged(PlayerError error);

        void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason);

        @Deprecated
        void onStaticMetadataChanged(List<StaticMetadata> metadataList);

        @Deprecated
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        @Deprecated
        void onPositionDiscontinuity(int reason);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        @Deprecated
        void onSeekProcessed();

        void onTimelineChanged(Allocator timeline, int reason);

        void onTracksChanged(TimelineHint timelineHint, TrackSelections trackSelections);

        void onMediaItemTransition(MediaItem mediaItem, int reason);

        void onMediaMetadataChanged(MediaMetadata mediaMetadata);

        void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason);

        void onPlayWhenReadyChanged(boolean playWhenReady, int reason);

        void onRepeatModeChanged(int repeatMode);

    }

    public final class PositionInfo {
        public final int periodIndex;
        public final int adIndexInAdGroup;
        public final int windowIndex;
        public final int adGroupIndex;
        public final long contentPositionMs;
        public final long positionMs;
        public final Object windowUid;
        public final Object periodUid;

        public PositionInfo(Object windowUid, int windowIndex, Object periodUid, int periodIndex, long positionMs,
                long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
            this.windowUid = windowUid;
            this.windowIndex = windowIndex;
            this.periodUid = periodUid;
            this.periodIndex = periodIndex;
            this.positionMs = positionMs;
            this.contentPositionMs = contentPositionMs;
            this.adGroupIndex = adGroupIndex;
            this.adIndexInAdGroup = adIndexInAdGroup;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Requires the exact same class. The two uid objects are compared through
            // EqualityUtil.areEqual, and every other field with ==.
            if (other != null && PositionInfo.class == other.getClass()) {
                PositionInfo info = (PositionInfo) other;
                return this.windowIndex == info.windowIndex && this.periodIndex == info.periodIndex
                        && this.positionMs == info.positionMs && this.contentPositionMs == info.contentPositionMs
                        && this.adGroupIndex == info.adGroupIndex && this.adIndexInAdGroup == info.adIndexInAdGroup
                        && EqualityUtil.areEqual(this.windowUid, info.windowUid)
                        && EqualityUtil.areEqual(this.periodUid, info.periodUid);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashes the fields that equals compares, with windowIndex included twice, so equal
            // instances get equal hashes.
            return Arrays.hashCode(new Object[]{this.windowUid, this.windowIndex, this.periodUid, this.periodIndex, this.windowIndex, this.positionMs, this.contentPositionMs, this.adGroupIndex, this.adIndexInAdGroup});
        }
    }

}
