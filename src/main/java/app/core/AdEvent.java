/*
 * Empty event class with no data beyond its type.
 */
package app.core;

public class AdEvent {
}
