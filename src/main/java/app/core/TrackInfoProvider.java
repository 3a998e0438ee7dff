package app.core;

/**
 * Provides access to information about the tracks.
 */
public interface TrackInfoProvider {
  int getFormatSupport(int index);

  int getTrackCount();

  Format getFormat(int index);

  TrackGroupArray getTrackGroups();
}
