package app.core;

import java.io.IOException;

/**
 * Parses a pair of numbers given in percent into a Scale. Each value is divided by 100 and
 * multiplied by the caller's factor.
 */
public class PercentPairParser implements JsonParser2 {
    public static final PercentPairParser INSTANCE = new PercentPairParser();

    @Override // app.core.JsonParser2
    public Object parse(JsonReader2 jsonReader2, float f) throws IOException {
        // The pair may come bare or wrapped in an array; z records which, so the wrapper is closed
        // only when it was opened.
        boolean z = jsonReader2.peek() == JsonReader2.JsonToken.BEGIN_ARRAY;
        if (z) {
            jsonReader2.beginArray();
        }
        float nextDouble = (float) jsonReader2.nextDouble();
        float nextDouble2 = (float) jsonReader2.nextDouble();
        while (jsonReader2.hasNext()) {
            jsonReader2.nextNull();
        }
        if (z) {
            jsonReader2.endObject();
        }
        // Example: input [50, 200] with f = 2 gives Scale(1.0, 4.0), because 50 / 100 * 2 = 1.0
        // and 200 / 100 * 2 = 4.0.
        return new Scale((nextDouble / 100.0f) * f, (nextDouble2 / 100.0f) * f);
    }
}
