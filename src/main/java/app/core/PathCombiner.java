/*
 * Merges the paths of child PathProviders into one Path. visit moves the PathProviders that come
 * before this combiner in a content list into children. getPath then either appends all child
 * paths or combines the first child with the rest through a Path boolean operation. The three Path
 * fields are reused buffers, so the next call to getPath overwrites the Path returned by the
 * previous one.
 */
package app.core;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Path;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class PathCombiner implements PathProvider, IteratorVisitor {

    public final Path firstOperand = new Path();
    public final Path secondOperand = new Path();
    public final Path resultPath = new Path();
    public final List<PathProvider> children = new ArrayList<>();
    public final PathConfig config;

    public PathCombiner(PathConfig mergePaths) {
        config = mergePaths;
    }

    @Override
    public Path getPath() {
        resultPath.reset();
        // When config.empty is set, the result is the freshly reset, empty path.
        if (config.empty)
            return resultPath;

        // Ordinal 0 appends the child paths, and ordinals 1 to 4 pick a boolean operation. Any
        // other ordinal leaves the result empty.
        switch (config.op.ordinal()) {
            case 0:

                for (int i = 0; i < children.size(); i++) {
                    resultPath.addPath(children.get(i).getPath());
                }
                break;

            case 1:
                applyBooleanOp(Path.Op.UNION);
                break;
            case 2:
                // REVERSE_DIFFERENCE subtracts the first child's path from the combined path of
                // the other children.
                applyBooleanOp(Path.Op.REVERSE_DIFFERENCE);
                break;
            case 3:
                applyBooleanOp(Path.Op.INTERSECT);
                break;
            case 4:
                applyBooleanOp(Path.Op.XOR);
                break;
        }

        return resultPath;
    }

    @Override
    public void collect(List<Content> contents, List<Content> result) {
        for (int i = 0; i < children.size(); i++) {
            children.get(i).collect(contents, result);
        }
    }

    // Combines the first child with all the others using the given boolean operation.
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void applyBooleanOp(Path.Op op) {
        secondOperand.reset();
        firstOperand.reset();

        // Children from index 1 up are appended into secondOperand, last first. children.get(0)
        // below needs at least one child.
        for (int i = children.size() - 1; i >= 1; i--) {
            PathProvider content = children.get(i);
            if (content instanceof PathGroup) {
                PathGroup group = (PathGroup) content;
                List<PathProvider> pathProviders = group.getChildren();
                for (int j = pathProviders.size() - 1; j >= 0; j--) {
                    Path path = pathProviders.get(j).getPath();
                    Matrix matrix;
                    // A group without a transform uses its own matrix reset to identity. The
                    // matrix is applied in place to the path the child returned.
                    if (group.transform != null) {
                        matrix = group.transform.getMatrix();
                    } else {
                        group.matrix.reset();
                        matrix = group.matrix;
                    }
                    path.transform(matrix);
                    secondOperand.addPath(path);
                }
            } else {
                secondOperand.addPath(content.getPath());
            }
        }

        PathProvider firstContent = children.get(0);
        if (firstContent instanceof PathGroup) {
            PathGroup group = (PathGroup) firstContent;
            List<PathProvider> pathProviders = group.getChildren();
            for (int j = 0; j < pathProviders.size(); j++) {
                Path path = pathProviders.get(j).getPath();
                Matrix matrix;
                if (group.transform != null) {
                    matrix = group.transform.getMatrix();
                } else {
                    group.matrix.reset();
                    matrix = group.matrix;
                }
                path.transform(matrix);
                firstOperand.addPath(path);
            }

        } else {
            firstOperand.set(firstContent.getPath());
        }

        // Example: children A, B and C with INTERSECT give A intersected with the contours of C
        // and B added together.
        resultPath.op(firstOperand, secondOperand, op);
    }

    @Override
    public void visit(ListIterator<Content> iterator) {
        // Rewinds to this combiner's position in the list. The iterator must start after it, for
        // example at the end of the list.
        while (iterator.hasPrevious())
            if (iterator.previous() == this)
                break;

        // Moves every earlier PathProvider out of the list into children, nearest first. From [P1,
        // X, P2, this], children becomes [P2, P1] and X stays in the list.
        while (iterator.hasPrevious()) {
            Content content = iterator.previous();
            if (content instanceof PathProvider) {
                children.add((PathProvider) content);
                iterator.remove();
            }
        }
    }

}
