/*
 * An annotation type whose nested enum lists three encoding modes: default, signed and fixed.
 */
package app.core;

public @interface Encoding {

    enum Mode {
        DEFAULT,

        SIGNED,

        FIXED
    }
}
