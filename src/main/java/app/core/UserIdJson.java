package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object holding a user ID under "userId"; the ID is also kept in a field.
 */
public class UserIdJson extends JSONObject {

  public final String userId;

  public UserIdJson(String userId) throws JSONException {
    this.userId = userId;
    put("userId", userId);
  }
}
