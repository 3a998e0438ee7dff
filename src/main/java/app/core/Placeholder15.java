/*
 * Empty class with no fields or methods; it has no behavior.
 */
package app.core;

public class Placeholder15 {
}
