/*
 * Reads one JSON object with short keys into a TextDocument. Each key's position in FIELD_NAMES is
 * the number selectName returns, and that number picks one switch case that fills one local. Keys
 * that are absent keep their starting defaults: zero numbers, null strings, CENTER justification
 * and applyFillColor true.
 */
package app.core;

import java.io.IOException;

/**
 * {@link JsonParser2} for {@link TextDocument} objects.
 */
public class AdConfigParser  implements JsonParser2 {

  public static final AdConfigParser INSTANCE = new AdConfigParser();

  /**
   * The order here fixes the case numbers in read, so reordering or inserting a key shifts every
   * later case.
   */
  public static final JsonReader2.JsonReaderOptions FIELD_NAMES = JsonReader2.JsonReaderOptions.of(
      "t", "f", "s", "j", "tr", "lh", "ls", "fc", "sc", "sw", "of");

  @Override
  public Object read(JsonReader2 reader, float scale) throws IOException {
    // These defaults are what the TextDocument gets for any key missing from the input.
    var justification = TextDocument.Justification.CENTER;
    int baselineShift, fillColor, strokeColor;
    baselineShift = fillColor = strokeColor = 0;
    float fontSize, lineHeight, strokeWidth, tracking;
    fontSize = lineHeight = strokeWidth = tracking = 0.0f;

    String fontFamily, text;
    fontFamily = text = null;
    boolean applyFillColor = true;

    reader.beginObject();
    while (reader.hasNext()) {
      // Names not in FIELD_NAMES fall through to the default branch.
      switch (reader.selectName(FIELD_NAMES)) {
        case 0:
          text = reader.nextString();
          break;

        case 1:
          fontFamily = reader.nextString();
          break;

        case 2:
          fontSize = (float) reader.nextDouble();
          break;

        case 3:
          int justificationInt = reader.nextInt();
          // Only 0, 1 and 2 index into Justification.values(). For example, 1 picks values()[1],
          // while 5 or -1 fall back to CENTER, so the enum needs at least three constants.
          if (justificationInt > 2 || justificationInt < 0) {
            justification = TextDocument.Justification.CENTER;
          } else {
            justification = TextDocument.Justification.values()[justificationInt];
          }
          break;

        case 4:
          fillColor = reader.nextInt();
          break;

        case 5:
          strokeWidth = (float) reader.nextDouble();
          break;

        case 6:
          lineHeight = (float) reader.nextDouble();
          break;

        case 7:
          // Unlike fillColor, which uses nextInt, the stroke color and the baseline shift are read
          // through IntParser.parse.
          strokeColor = IntParser.parse(reader);
          break;

        case 8:
          baselineShift = IntParser.parse(reader);
          break;

        case 9:
          tracking = (float) reader.nextDouble();
          break;

        case 10:
          applyFillColor = reader.nextBoolean();
          break;

        default:
          reader.skipValue();
          reader.nextNull();
      }
    }

    reader.endArray();

    return new TextDocument(text, fontFamily, fontSize, justification, fillColor, strokeWidth, lineHeight, strokeColor, baselineShift, tracking, applyFillColor);
  }
}
