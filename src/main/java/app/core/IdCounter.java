/*
 * Holds one static counter shared by all instances; each constructor overwrites it, with 1 by
 * default or with the given value.
 */
package app.core;

public class IdCounter {

    public static int counter = 0;

    public IdCounter() {
        counter = 1;
    }

    public IdCounter(int newVal) {
        counter = newVal;
    }
}
