/*
 * Builds an edge path from one arc: the path is reset at height verticalOffset × interpolation,
 * then an arc is added in a square box with twice that side, starting at 180 degrees and spanning
 * length.
 */
package app.core;

public class ArcShape extends EdgeTreatment {
    @Override
    public void getEdgePath(ShapePath shapePath, float length, float interpolation, float verticalOffset) {
        shapePath.reset(0.0f, verticalOffset * interpolation, 180.0f, 180.0f - length);
        float size = verticalOffset * 2.0f * interpolation;
        shapePath.addArc(0.0f, 0.0f, size, size, 180.0f, length);
    }
}
