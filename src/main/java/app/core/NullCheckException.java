/*
 * NullPointerException subclass that adds no fields, constructors or methods.
 */
package app.core;

public class NullCheckException extends NullPointerException {
}
