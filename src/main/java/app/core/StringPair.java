/*
 * Mutable pair of string fields, first and second, both initially null.
 */
package app.core;

public class StringPair {
    public String second;
    public String first;
}
