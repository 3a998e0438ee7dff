/*
 * Holds a shape appearance model, three separately allocated Path objects, and the shared
 * ShapePathBuilder.Holder instance as edge treatment.
 */
package app.core;

import android.graphics.Path;

public class ShapeState {
    public ShapeAppearance shapeModel;
    public final Path outlinePath = new Path();
    public final Path clipPath = new Path();
    public final Path maskPath = new Path();
    public final ShapePathBuilder edgeTreatment = ShapePathBuilder.Holder.INSTANCE;
}
