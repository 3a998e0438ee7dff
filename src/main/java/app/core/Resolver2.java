/*
 * Maps a resource number and a string to an int.
 */
package app.core;

public interface Resolver2 {
    int resolve(int resource, String str);
}
