/*
 * Dependency exception subtype that only passes a message string to its parent.
 */
package app.core;

public class DescriptiveException extends DependencyException {
    public DescriptiveException(String str) {
        super(str);
    }
}
