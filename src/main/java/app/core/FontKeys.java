package app.core;

/**
 * Key names of a font entry.
 */
public class FontKeys {

  public static final JsonReader2.JsonReaderOptions FONT_NAMES = JsonReader2.JsonReaderOptions.of("fFamily", "fName",
      "fStyle", "ascent");
}
