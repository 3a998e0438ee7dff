/*
 * Declares a public class with no fields, constructors or methods.
 */
package app.core;

public class EmptyBase2 {

}
