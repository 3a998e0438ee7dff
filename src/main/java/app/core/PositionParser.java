/*
 * Reads a Lottie position property from JSON into an animated point value. parsePosition walks the
 * property object: a k entry goes through parseKeyframes and wins if present; otherwise separate x
 * and y float values are combined into a SplitPointValue. String values for x or y are skipped and
 * add an expression warning to the composition.
 */
package app.core;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PositionParser {
    /**
     * selectName returns 0, 1 or 2 for k, x and y in this order, and the branches in parsePosition
     * depend on that order.
     */
    public static JsonReader2.JsonReaderOptions NAMES = JsonReader2.JsonReaderOptions.of("k", "x", "y");

    public static PointPathValue parseKeyframes(JsonReader2 jsonReader2, LottieComposition lottieComposition) throws IOException {
        List arrayList = new ArrayList();
        // An array holds animated keyframes; any other token is read as one static point.
        if (jsonReader2.peek() == JsonReader2.JsonToken2.BEGIN_ARRAY) {
            jsonReader2.beginArray();
            while (jsonReader2.hasNext()) {
                Keyframe keyframe;
                boolean startsWithObject = jsonReader2.peek() == JsonReader2.JsonToken2.BEGIN_OBJECT;
                keyframe = KeyframeReader.read(jsonReader2, lottieComposition, DrawUtils.getDisplayDensity(), FloatParser.INSTANCE, startsWithObject);
                arrayList.add(new PathKeyframe(lottieComposition, keyframe));
            }
            jsonReader2.endArray();
            // Called only once the whole array is read, with every keyframe already in the list.
            KeyframeListUtils.linkEndFrames(arrayList);
        } else {
            arrayList.add(new Keyframe(JsonPointUtils.readPoint(jsonReader2, DrawUtils.getDisplayDensity())));
        }
        return new PointPathValue(arrayList);
    }

    public static AnimatedValue<PointF, PointF> parsePosition(JsonReader2 jsonReader2, LottieComposition lottieComposition) throws IOException {
        JsonReader2.JsonToken2 jsonToken2 = JsonReader2.JsonToken2.STRING;
        jsonReader2.beginObject();
        PointPathValue pathValue = null;
        boolean hasExpressions = false;
        AnimatableFloatValue animatableFloatValue = null;
        AnimatableFloatValue animatableFloatValue2 = null;
        while (jsonReader2.peek() != JsonReader2.JsonToken2.END_OBJECT) {
            int selectName = jsonReader2.selectName(NAMES);
            if (selectName == 0) {
                pathValue = PositionParser.parseKeyframes(jsonReader2, lottieComposition);
            } else if (selectName != 1) {
                if (selectName != 2) {
                    // Unknown keys: both the name and its value are skipped so the reader stays
                    // aligned with the next entry.
                    jsonReader2.skipName();
                    jsonReader2.skipValue();
                } else if (jsonReader2.peek() != jsonToken2) {
                    animatableFloatValue2 = CursorUtil.readFloatValue(jsonReader2, lottieComposition);
                } else {
                    jsonReader2.skipValue();
                    hasExpressions = true;
                }
            } else if (jsonReader2.peek() != jsonToken2) {
                animatableFloatValue = CursorUtil.readFloatValue(jsonReader2, lottieComposition);
            } else {
                jsonReader2.skipValue();
                hasExpressions = true;
            }
        }
        jsonReader2.endObject();
        // Reported once per object, even if both x and y were strings.
        if (hasExpressions) {
            lottieComposition.addWarning("Lottie doesn't support expressions.");
        }
        // With no k entry the result is a SplitPointValue, whose x or y may still be null if that
        // key was missing or held a string.
        return pathValue != null ? pathValue : new SplitPointValue(animatableFloatValue, animatableFloatValue2);
    }
}
