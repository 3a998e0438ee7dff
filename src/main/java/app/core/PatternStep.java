package app.core;

/** Step of drawing a new pattern: the first drawing, or the next one that confirms it. */
public enum PatternStep {
    START,
    NEXT
}
