/*
 * Single-method observer contract whose update is passed another Observer2 as its argument.
 */
package app.core;

public interface Observer2 {

    void update(Observer2 subject);

}
