/*
 * Keeps a growing list of timestamped length entries with position and offset counters. It also
 * shares two splitters that cut text at ':' and at '*'.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class TokenList {

    public static final StringSplitter colonSplitter;

    static {
        // Each splitter is built once at class load and shared by every TokenList.
        colonSplitter = new StringSplitter(new SplitStrategy(new CharMatcher.Is(':')));
    }

    public static final StringSplitter starSplitter;

    static {
        starSplitter = new StringSplitter(new SplitStrategy(new CharMatcher.Is('*')));
    }

    public final List<Entry> entries = new ArrayList<>();
    public int position;

    public int offset;

    public static final class Entry {
        public final long timestamp;
        public final int length;

        /**
         * The first int argument is not stored; only the timestamp and length are kept.
         */
        public Entry(int i, long j, int i2) {
            this.timestamp = j;
            this.length = i2;
        }
    }

    public TokenList() {
        this.offset = 0;
    }
}
