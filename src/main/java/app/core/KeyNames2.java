/*
 * Shared option set holding the five JSON field names nm, c, o, tr and hd.
 */
package app.core;

public class KeyNames2 {
    public static JsonReader2.JsonReaderOptions keys =
            JsonReader2.JsonReaderOptions.of(
                    "nm", "c", "o", "tr", "hd");
}
