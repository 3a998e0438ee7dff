/*
 * A mutable holder for a message string and a title string, both null until set.
 */
package app.core;

public class TextPair {
   public String message;
   public String title;
}
