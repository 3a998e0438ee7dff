/*
 * A chain detector bound to a job whose filter returns false for every throwable.
 */
package app.core;

public final class ErrorFilter extends ChainRootDetector {
    public ErrorFilter(Job job) {
        super(job);
    }

    @Override
    public boolean filter(java.lang.Throwable value) {
        return false;
    }
}
