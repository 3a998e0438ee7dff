/*
 * An empty abstract type that adds nothing to AbstractAnimationLayer.
 */
package app.core;

public abstract class AbstractTaskBase extends AbstractAnimationLayer {
}
