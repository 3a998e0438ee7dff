/*
 * Prebuilds one shared JsonReader2 options object for three JSON field names.
 */
package app.core;

public class KeyDefinitions {
    public static final JsonReader2.JsonReaderOptions KEYS = JsonReader2.JsonReaderOptions.of(
            "nm",
            "mm",
            "hd"
    );
}
