/*
 * Builds three read-only string lists once, when the class is loaded. primaryList and
 * secondaryList are the same empty list. savedList is parsed from a JSON array stored in
 * ConfigValues under a decoded key. If the key is absent, the stored value is empty, the JSON is
 * malformed or the array is empty, a fixed four-element default list is used instead.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import kotlin.jvm.internal.Intrinsics;

public final class ListConfig {

    public static final List<String> primaryList;
    public static final List<String> secondaryList;

    public static final List<String> savedList;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        primaryList = Collections.emptyList();
        secondaryList = primaryList;
        // Reads a JSON array from the config; falls back to the default list when missing, empty or invalid
        final String key = StringDecoder.decode("");
        final ConfigValues source = ConfigValues.getInstance();
        final Map<?, ?> values = source.getAll();
        Intrinsics.checkNotNull(values, StringDecoder.decode(""));
        String json;
        // The map is cast to HashMap, so getAll must return a HashMap or this line throws
        // ClassCastException.
        if (((HashMap<?, ?>) values).containsKey(key)) {
            json = source.getString(key);
        } else {
            json = "";
        }
        Intrinsics.checkNotNull(json, StringDecoder.decode(""));
        // Turning an empty string into null sends both the absent-key case and an empty stored
        // value to the default list below.
        if (json.length() == 0) {
            json = null;
        }
        List<String> result;
        if (json != null) {
            List<String> list;
            try {
                list = new ArrayList<>();
                final JSONArray jSONArray = new JSONArray(json);
                final int length = jSONArray.length();
                if (length > 0) {
                    for (int i = 0; i < length; ++i) {
                        final String string = jSONArray.getString(i);
                        Intrinsics.checkNotNull(string, StringDecoder.decode(""));
                        list.add(string);
                    }
                }
            } catch (JSONException ex) {
                // The whole list is set to null, so elements parsed before the failure are
                // discarded and the default list is used.
                Analytics.logException(ex);
                list = null;
            }
            if (list != null) {
                // A stored "[]" parses to an empty list, which is also replaced by the default.
                if (!list.isEmpty()) {
                    result = list;
                } else {
                    result = null;
                }
                if (result == null) {
                    // Arrays.asList gives a fixed-size list, so savedList cannot grow or shrink.
                    result = Arrays.asList(new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")});
                }
            } else {
                result = Arrays.asList(new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")});
            }
        } else {
            result = Arrays.asList(new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")});
        }
        savedList = result;
    }
}
