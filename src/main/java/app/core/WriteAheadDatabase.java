/*
 * Wraps a ResultType delegate. The database name and write-ahead-logging setting are forwarded to
 * it, getResultType exposes it directly, and close goes to the separate CloseHandle. Both fields
 * must be assigned before use, since none of the methods check them.
 */
package app.core;

import java.io.IOException;
import java.util.Objects;

public final class WriteAheadDatabase implements ResultType, ResultProvider {

    public ResultType delegate;
    public CloseHandle closeable;

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public ResultType getResultType() {
        return delegate;
    }

    @Override
    public ProgressCanvas getTransaction() {
        Objects.requireNonNull(closeable);
        throw null;
    }

    @Override
    public void close() {
        try {
            closeable.close();
        } catch (IOException e) {
            // Rethrows the checked exception without declaring it
            throw throwAsUnchecked(e);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so the compiler accepts rethrowing a
     * checked exception without a throws clause. The cast has no effect at run time.
     */
    private static <T extends Throwable> T throwAsUnchecked(Throwable e) throws T {
        throw (T) e;
    }

    public static final class CloseHandle implements ProgressCanvas {
        @Override
        public void close() throws IOException {
            throw null;
        }

    }

}
