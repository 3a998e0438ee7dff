/*
 * Four start modes: default, lazy, atomic and undispatched.
 */
package app.core;

public enum CoroutineStartMode {
    DEFAULT,
    LAZY,
    ATOMIC,
    UNDISPATCHED,
}
