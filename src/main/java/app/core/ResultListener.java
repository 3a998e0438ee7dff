/*
 * Declares an interface that fixes Encoder's second type argument to Loader.
 */
package app.core;

public interface ResultListener<T> extends Encoder<T, Loader> {
}
