/*
 * Abstract base that joins ThrowableHandler with the LayerCallback contract and adds no members of
 * its own.
 */
package app.core;

public abstract class AbstractAnimationLayer extends ThrowableHandler implements LayerCallback {
}
