/*
 * Its only payload is one mutable String, text.
 */
package app.core;

public class TextEvent {
    public String text;
}
