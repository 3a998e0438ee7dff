/*
 * Parses a JSON string loaded from preferences and reads two integer counts from it. Each count
 * falls back to a default when it is zero.
 */
package app.core;

import com.ns.phone.boost.cleaner.CleanApp;

import org.json.JSONObject;

public class ConfigValueReader {

  public static ConfigValueReader instance;

  public final CleanApp app;

  public ConfigValueReader(CleanApp app) {
    this.app = app;
  }

  public int getMaxCount() {
    String b = PrefsReader.loadString();
    int caCount = 0;
    if (b != null) {
      try {
        JSONObject jsonObject = new JSONObject(b);
        caCount = jsonObject.optInt(StringDecoder.decode(""), 0);
      } catch (Exception ignore) {
      }
    }
    // optInt gives 0 for an absent key, and a JSON parse failure also leaves 0, so these cases and
    // an explicit 0 all become 3.
    if (caCount == 0) caCount = 3;
    return caCount;
  }

  public int getDefaultCount() {
    String b = PrefsReader.loadString();
    int caCount = 0;
    if (b != null) {
      try {
        JSONObject jsonObject = new JSONObject(b);
        caCount = jsonObject.optInt(StringDecoder.decode(""), 0);
      } catch (Exception ignore) {
      }
    }
    if (caCount == 0) caCount = CleanApp.defaultCount;
    return caCount;
  }
}
