/*
 * Context element that produces a state of type S from a coroutine context and later restores it
 * into that context.
 */
package app.core;

public interface StateFactory<S> extends CoroutineContext.Element {
    S updateState(CoroutineContext coroutineContext);

    void restoreState(CoroutineContext coroutineContext, S s);
}
