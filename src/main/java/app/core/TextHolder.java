/*
 * Holds one immutable string set at construction.
 */
package app.core;

public class TextHolder {

    public final String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
