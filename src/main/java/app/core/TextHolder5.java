/*
 * Holds one mutable string value and has no other behavior.
 */
package app.core;

public class TextHolder5 {
    public String text;

    public TextHolder5(String str) {
        this.text = str;
    }
}
