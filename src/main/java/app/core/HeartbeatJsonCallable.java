/*
 * Takes every stored heartbeat, clears the storage and returns them as one compressed text
 * payload. Each heartbeat becomes an object with an agent string and a dates array, and all of
 * them are wrapped together with version "2". The JSON is then gzipped and Base64 encoded.
 */
package app.core;

import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatJsonCallable implements Callable {
  public final HeartbeatStore store;

  public HeartbeatJsonCallable(HeartbeatStore store) {
    this.store = store;
  }

  @Override
  public Object call() throws IOException, JSONException {
      // Holding the store's lock across the read and the clear keeps other code that locks the
      // store from slipping heartbeats in between those two steps.
      synchronized (store) {
        HeartBeatStorage currentStore = store.provider.get();

        List<HeartBeatResult> heartbeatResults = currentStore.getAllHeartBeats();
        currentStore.clearHeartBeats();

        JSONArray heartbeatArray = new JSONArray();
        for (int i = 0; i < heartbeatResults.size(); i++) {
          HeartBeatResult heartBeatResult = heartbeatResults.get(i);
          JSONObject heartbeat = new JSONObject();
          heartbeat.put("agent", heartBeatResult.getTitle());
          JSONArray dates = new JSONArray(heartBeatResult.getNames());
          heartbeat.put("dates", dates);
          heartbeatArray.put(heartbeat);
        }

        JSONObject resultJson = new JSONObject();
        resultJson.put("heartbeats", heartbeatArray);
        resultJson.put("version", "2");

        // GZIP-compressed JSON, written as URL-safe Base64 without padding or line breaks.
        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
        // The streams close in reverse order: GZIP writes its trailer first, then Base64 flushes
        // its last characters into bytesOut. For this reason bytesOut is read only after the try
        // block ends.
        try (Base64OutputStream b64Out = new Base64OutputStream(bytesOut, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
             GZIPOutputStream gzipOut = new GZIPOutputStream(b64Out)) {
          gzipOut.write(resultJson.toString().getBytes("UTF-8"));
        }

        // Base64 output is plain ASCII, so decoding it as UTF-8 returns the text unchanged.
        return bytesOut.toString("UTF-8");
      }
  }
}
