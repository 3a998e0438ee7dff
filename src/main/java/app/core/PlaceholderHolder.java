/*
 * An empty class with no fields or methods, so it holds nothing itself.
 */
package app.core;

public class PlaceholderHolder {
}
