/*
 * Empty event class with no fields, carrying only its type.
 */
package app.core;

public class AnimationEndEvent {
}
