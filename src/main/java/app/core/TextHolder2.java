/*
 * Mutable holder for one string, which starts out empty rather than null.
 */
package app.core;

public class TextHolder2 {
    public String text = "";
}
