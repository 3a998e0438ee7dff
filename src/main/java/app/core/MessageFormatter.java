/*
 * Appends the decoded text and value to the caller's builder, returning its whole content.
 */
package app.core;

public final class MessageFormatter {
    public static String format(String text, StringBuilder builder, int value) {
        builder.append(StringDecoder.decode(text));
        builder.append(value);
        return builder.toString();
    }
}
