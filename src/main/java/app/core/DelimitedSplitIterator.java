/*
 * A split iterator that also keeps the given ConfigWrapper, which is stored before the superclass
 * constructor runs.
 */
package app.core;

public class DelimitedSplitIterator extends StringSplitter.SplitIterator {
    public final ConfigWrapper splitter;

    public DelimitedSplitIterator(ConfigWrapper configWrapper, StringSplitter stringSplitter, CharSequence charSequence) {
        this.splitter = configWrapper;
        super(stringSplitter, charSequence);
    }
}
