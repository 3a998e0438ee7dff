/*
 * Built from a name and an index; the constructor records neither argument.
 */
package app.core;

public class Key {
    public Key(String name, int index) {
    }
}
