/*
 * Splits a character sequence into an unmodifiable list by draining a DelimitedSplitIterator built
 * from the strategy. Every splitter uses the default matcher as its trimmer and Integer.MAX_VALUE
 * as its limit.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class StringSplitter {
    public final Strategy strategy;
    public final CharMatcher trimmer;
    public final int limit;

    public static abstract class SplitIterator extends AbstractIterator<String> {
        public final CharMatcher trimmer;
        public final boolean omitEmptyStrings;
        public final CharSequence toSplit;
        public int offset = 0;
        public int limit;

        public SplitIterator(StringSplitter splitter, CharSequence toSplit) {
            this.trimmer = splitter.trimmer;
            // Fixed at false, so each iterator is built to keep empty strings.
            this.omitEmptyStrings = false;
            this.limit = splitter.limit;
            this.toSplit = toSplit;
        }
    }

    public interface Strategy {
    }

    public StringSplitter(Strategy strategy) {
        CharMatcher.DefaultMatcher defaultMatcher = CharMatcher.DefaultMatcher.INSTANCE;
        this.strategy = strategy;
        this.trimmer = defaultMatcher;
        this.limit = Integer.MAX_VALUE;
    }

    public List<String> split(CharSequence charSequence) {
        Objects.requireNonNull(charSequence);
        // The strategy must be a ConfigWrapper; any other Strategy fails this cast.
        ConfigWrapper configWrapper = (ConfigWrapper) this.strategy;
        Objects.requireNonNull(configWrapper);
        AbstractIterator<String> delimitedSplitIterator = new DelimitedSplitIterator(configWrapper, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (delimitedSplitIterator.hasNext()) {
            arrayList.add(delimitedSplitIterator.next());
        }
        // The wrapper rejects changes, so callers get a read-only result.
        return Collections.unmodifiableList(arrayList);
    }
}
