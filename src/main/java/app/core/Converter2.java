package app.core;

/**
 * Generic interface with input and result type parameters that declares no methods.
 */
public interface Converter2<TInput, TResult> {
}
