/*
 * Watches log messages at level 2: it splits the text on spaces, logs each distinct word, and
 * checks each lowercased word against a decoded keyword. On a match it sets the global
 * RegexConstants.PATTERN_COMPILED flag and stops. If no word matches and the flag is still unset,
 * it logs a different decoded string.
 */
package app.core;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class KeywordScanner extends TextLogger {
    public KeywordScanner(ThreadMonitor monitor, int logLevel, boolean writeFile, String... keywords) {
        super(logLevel, writeFile, keywords);
    }

    @Override
    public void message(int level, String text) {
        if (level == 2) {
            // The HashSet drops repeated words, so the order in which words are logged and checked
            // is not fixed.
            Set<String> words = new HashSet<>(Arrays.asList(text.split(" ")));
            for (String word : words) {
                Logger2.log(word);
                if (word.toLowerCase().contains(StringDecoder.decode(""))) {
                    RegexConstants.PATTERN_COMPILED = true;
                    Logger2.log(StringDecoder.decode(""));
                    return;
                }
            }
            if (!RegexConstants.PATTERN_COMPILED) {
                Logger2.log(StringDecoder.decode(""));
            }
        }
    }
}
