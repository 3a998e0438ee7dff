package app.core;

import java.util.Arrays;

/**
 * Stand-in for the missing decode tables of {@link MediaParsingUtil#decodeBase64}. The project's
 * strings stay hidden, so no working decoder is written: every entry is -1 (a skipped character),
 * which makes every input decode to an empty array.
 */
final class Base64Tables {
    static final int[] STANDARD_DECODE_TABLE = new int[256];
    static final int[] URL_SAFE_DECODE_TABLE = new int[256];

    static {
        Arrays.fill(STANDARD_DECODE_TABLE, -1);
        Arrays.fill(URL_SAFE_DECODE_TABLE, -1);
    }

    private Base64Tables() {
    }
}
