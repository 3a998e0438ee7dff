/*
 * Holds two shared JSON name option sets, one with a single name and one with four.
 */
package app.core;

public class Keys {

    public static JsonReader2.JsonReaderOptions singleKey = JsonReader2.JsonReaderOptions.of("a");
    public static JsonReader2.JsonReaderOptions flagKeys = JsonReader2.JsonReaderOptions.of("fc", "sc", "sw", "t");

}
