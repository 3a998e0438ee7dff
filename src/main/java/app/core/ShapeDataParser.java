/*
 * Parses a shape object, which may be wrapped in an array, into a start point, a closed flag and a
 * list of cubic segments. Vertices and their in and out tangents are read as points scaled by the
 * given factor. Each tangent is then added to its vertex to make it absolute before the segments
 * are built.
 */
package app.core;

import android.graphics.PointF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements JsonParser2 {
	public static final ShapeDataParser INSTANCE = new ShapeDataParser();

	/**
	 * The key order sets the selectName indices: c is the closed flag, v the vertices, i the
	 * in-tangents and o the out-tangents.
	 */
	public static final JsonReader2.JsonReaderOptions NAMES = JsonReader2.JsonReaderOptions.of("c", "v", "i", "o");

	@Override
	public Object parse(JsonReader2 reader, float scale) throws IOException {
		if (reader.peek() == JsonReader2.JsonToken2.BEGIN_ARRAY) {
			reader.beginArray();
		}

		reader.beginObject();
		boolean closed = false;
		List<PointF> vertices = null;
		List<PointF> inTangents = null;
		List<PointF> outTangents = null;

		while (reader.hasNext()) {
			switch (reader.selectName(NAMES)) {
				case 0: {
					closed = reader.nextBoolean();
					break;
				}
				case 1: {
					vertices = IntParser.parsePoints(reader, scale);
					break;
				}
				case 2: {
					inTangents = IntParser.parsePoints(reader, scale);
					break;
				}
				case 3: {
					outTangents = IntParser.parsePoints(reader, scale);
					break;
				}
				default: {
					reader.skipValue();
					reader.nextNull();
					break;
				}
			}
		}
		reader.endObject();
		if (reader.peek() == JsonReader2.JsonToken2.END_ARRAY) {
			reader.endArray();
		}

		// All three point lists are required, even when empty, and a missing one throws.
		if (vertices == null || inTangents == null || outTangents == null) {
			throw new IllegalArgumentException("Shape data was missing information.");
		}

		// With no vertices, the result is an empty open shape at the origin, and the closed flag
		// is ignored.
		if (vertices.isEmpty()) {
			return new ShapeData(new PointF(), false, Collections.emptyList());
		}

		int length = vertices.size();
		PointF initialPoint = vertices.get(0);
		List<BezierPoints> pointsList = new ArrayList<>(length);
		// Segment i runs from vertex i-1 to vertex i, using the out-tangent of i-1 and the
		// in-tangent of i. For example, three vertices give two segments. The tangent lists must
		// be long enough to index, or the get calls throw.
		for (int i = 1; i < length; i++) {
			PointF vertex = vertices.get(i);
			PointF previousVertex = vertices.get(i - 1);

			PointF cp1 = outTangents.get(i - 1);
			PointF cp2 = inTangents.get(i);

			PointF cp1Absolute = MiscUtils.addPoints(previousVertex, cp1);
			PointF cp2Absolute = MiscUtils.addPoints(vertex, cp2);

			BezierPoints points = new BezierPoints(cp1Absolute, cp2Absolute, vertex);
			pointsList.add(points);
		}

		// A closed shape gets one more segment, from the last vertex back to the first, using the
		// last out-tangent and the first in-tangent.
		if (closed) {
			PointF vertex = vertices.get(0);
			PointF previousVertex = vertices.get(length - 1);

			PointF cp1 = outTangents.get(length - 1);
			PointF cp2 = inTangents.get(0);

			PointF cp1Absolute = MiscUtils.addPoints(previousVertex, cp1);
			PointF cp2Absolute = MiscUtils.addPoints(vertex, cp2);

			BezierPoints points = new BezierPoints(cp1Absolute, cp2Absolute, vertex);
			pointsList.add(points);
		}
		return new ShapeData(initialPoint, closed, pointsList);
	}
}
