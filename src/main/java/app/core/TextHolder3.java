/*
 * Mutable public holder for a single string set at construction.
 */
package app.core;

public class TextHolder3 {
    public String text;

    public TextHolder3(String text) {
        this.text = text;
    }
}
