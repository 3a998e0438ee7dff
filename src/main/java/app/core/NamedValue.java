/*
 * Holds one string, passed to the constructor and stored in text.
 */
package app.core;

public class NamedValue {

    public final String text;

    public NamedValue(String value) {
        text = value;
    }

}
