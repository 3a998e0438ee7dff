/*
 * Response carrying how long the caller should wait before its next request, read from a JSON
 * object.
 */
package app.core;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

/**
 * Response that tells how long to wait before the next request.
 */
@AutoValue
public abstract class RequestWaitResponse {

  public abstract long nextRequestWaitMillis();

  /**
   * Returns at the first nextRequestWaitMillis field, given as a number or a numeric string,
   * skipping all other fields; e.g. {"a":1,"nextRequestWaitMillis":"500"} gives 500. A missing
   * field raises IOException, and the reader is closed in every case.
   */
  public static RequestWaitResponse parse(Reader reader) throws IOException {
    JsonReader jsonReader = new JsonReader(reader);
    try {
      jsonReader.beginObject();
      while (jsonReader.hasNext()) {
        String name = jsonReader.nextName();
        if (name.equals("nextRequestWaitMillis")) {
          JsonToken valueToken = jsonReader.peek();
          if (valueToken == JsonToken.STRING) {
            return new LogResponse(Long.parseLong(jsonReader.nextString()));
          } else {
            return new LogResponse(jsonReader.nextLong());
          }
        }
        jsonReader.skipValue();
      }
      throw new IOException("Response is missing nextRequestWaitMillis field.");
    } finally {
      jsonReader.close();
    }
  }
}
