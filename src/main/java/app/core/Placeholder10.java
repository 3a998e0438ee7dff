/*
 * Empty class with no fields, methods or behavior of its own.
 */
package app.core;

public class Placeholder10 {
}
