/*
 * Contract that joins disposal with suspendable emission, and adds a test of which values are
 * accepted.
 */
package app.core;

public interface Emitter extends Disposable, SuspendAction {

    @Override
    Object emit(Object data, Callback continuation);

    boolean accepts(Object value);
}
