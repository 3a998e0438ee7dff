/*
 * Declares the fixed list of JSON property names that a reader matches against.
 */
package app.core;

public class ConfigKeys {
  public static final JsonReaderOptions KEYS = JsonReaderOptions.of(
      "nm",
      "c",
      "o",
      "fillEnabled",
      "r",
      "hd");
}
