/*
 * Compiles a regular expression from a decoded string when the class loads.
 */
package app.core;

import java.util.regex.Pattern;

public class RegexConstants {
    public static boolean PATTERN_COMPILED;

    static {
        Pattern.compile(StringDecoder.decode(""));
    }

}
