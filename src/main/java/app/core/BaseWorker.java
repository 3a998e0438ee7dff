/*
 * Abstract base type that implements TaskExecutorSource and adds no members.
 */
package app.core;

public abstract class BaseWorker implements TaskExecutorSource {
}
