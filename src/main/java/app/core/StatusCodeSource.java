/*
 * Supplies an integer status code through its single getter.
 */
package app.core;

public interface StatusCodeSource {
    int getStatusCode();
}
