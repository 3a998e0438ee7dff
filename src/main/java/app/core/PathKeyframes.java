/*
 * For each shape, builds one path animation and one offset animation and stores them at the
 * shape's index, so the three lists stay parallel.
 */
package app.core;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a path animation and an integer animation for each shape.
 */
public class PathKeyframes {
    public final List<Shape> shapes;
    public final List<AnimatableValue<PathData, Path>> paths;
    public final List<AnimatableValue<Integer, Integer>> offsets;

    public PathKeyframes(List<Shape> shapes) {
        this.shapes = shapes;
        // Both lists are presized to the shape count, and an empty shape list yields two empty
        // lists.
        paths = new ArrayList<>(shapes.size());
        offsets = new ArrayList<>(shapes.size());
        for (int i = 0; i < shapes.size(); i++) {
            paths.add(shapes.get(i).path.createAnimation());
            offsets.add(shapes.get(i).offset.createAnimation());
        }
    }
}
