/*
 * Abstract subtype of AbstractJob that adds no members of its own.
 */
package app.core;

public abstract class AbstractCoroutineBase extends AbstractJob {
}
