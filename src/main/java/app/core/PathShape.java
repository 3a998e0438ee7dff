package app.core;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Subclasses supply only buildPath; neither constructor keeps any state.
 */
public abstract class PathShape
{

public PathShape()
{
}

public PathShape(Context context, AttributeSet attrs)
{
}

/**
 * Builds the shape's path from the four given values.
 */
public abstract Path buildPath(float mx, float my, float width, float height);

}
