/*
 * Named source that reports a count and a per-format result; either read may throw
 * RendererException.
 */
package app.core;

public interface Source {
    int readCount() throws RendererException;

    int readAt(sm format) throws RendererException;

    String getName();
}
