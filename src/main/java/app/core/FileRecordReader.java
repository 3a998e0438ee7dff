/*
 * Reads one JSON object into a FileEntry, taking a "filename" string and a Base64 "contents"
 * string and skipping any other keys. Absent fields are collected into a single error, so an
 * object lacking both fails with "Missing required properties: filename contents".
 */
package app.core;

import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.Objects;

public final class FileRecordReader implements JsonSerializers.ObjectReader {

  public static final FileRecordReader INSTANCE = new FileRecordReader();

  @Override
  public final Object readFrom(JsonReader reader) throws IOException {
    ConfigMarker2 documents = JsonSerializers.MARKER;
    reader.beginObject();
    String filename = null;
    byte[] contents = null;
    while (reader.hasNext()) {
      String keyword = reader.nextName();
      switch (keyword) {
        case "filename":
          filename = reader.nextString();
          filename = Objects.requireNonNull(filename, "Null filename");
          break;
        case "contents":
          // Base64.decode throws IllegalArgumentException when the string is not valid Base64.
          contents = Base64.decode(reader.nextString(), Base64.NO_WRAP);
          contents = Objects.requireNonNull(contents, "Null contents");
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // Each missing name carries a leading space, so names can be appended straight after the
    // colon; for example, if only contents is absent, str becomes " contents".
    String str = filename == null ? " filename" : "";
    if (contents == null) { str = ViewLogUtils.concatStrings(str, " contents"); }
    if (str.isEmpty()) {
      return new FileEntry(filename, contents, null);
    }
    throw new IllegalStateException(ViewLogUtils.concatStrings("Missing required properties:", str));
  }
}
