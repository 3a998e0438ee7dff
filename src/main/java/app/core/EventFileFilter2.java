package app.core;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;

/** Helper class to only filter event files from the log dir. */
public final class EventFileFilter2 implements FilenameFilter {

  public static final EventFileFilter2 INSTANCE = new EventFileFilter2();

  @Override
  public final boolean accept(File dir, String name) {
    Charset charset = EventFileStore.CHARSET;
    // Matching is a case-sensitive prefix test, so any name starting with "event" is accepted.
    return name.startsWith("event");
  }
}
