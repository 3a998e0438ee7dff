package app.core;

/**
 * Declares varargs event tracking, a batch variant and a flush step.
 */
public interface Tracker2
{
    void track(String... eventAction);
    void flush();

    void trackAll(String... eventAction);
}
