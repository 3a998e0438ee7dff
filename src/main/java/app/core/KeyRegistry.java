/*
 * Static list of keys, given one decoded entry when the class loads.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class KeyRegistry {

    public static final List<String> keys = new ArrayList<>();

    static {
        keys.add(StringDecoder.decode(""));
    }
}
