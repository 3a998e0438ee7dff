/*
 * Stateless parser that reads an int and multiplies it by the scale. Example: 3 with scale 2.5
 * yields the Float 7.5.
 */
package app.core;

import java.io.IOException;

public class ScaledFloatEvaluator implements JsonParser2 {

    public static final ScaledFloatEvaluator INSTANCE = new ScaledFloatEvaluator();

    @Override
    public Object evaluate(JsonReader2 reader, float scale) throws IOException {
        return IntParser.readInt(reader) * scale;
    }
}
