/*
 * Gathers each main entry from OutputTask into a newline-separated buffer and logs it with its
 * line number, ignoring counts and secondary entries; toString returns everything gathered so far.
 */
package app.core;

public class TextLogger extends OutputTask {
    public final StringBuilder buffer = new StringBuilder();

    public TextLogger(int threadCount, String... inputFiles) {
        super(threadCount, inputFiles);
    }

    public TextLogger(int threadCount, boolean value, String... inputFiles) {
        super(threadCount, value, inputFiles);
    }

    @Override
    public void onEntry(int lineNumber, String content) {
        // Each entry gets a trailing newline, so entries "a" then "b" give "a\nb\n".
        buffer.append(content).append('\n');
        Logger2.log(StringDecoder.decode(""),
                StringDecoder.decode("") + lineNumber + StringDecoder.decode("") + content, 3);
    }

    @Override
    public void onCounts(int size, int notOverhead8Space) {
    }

    @Override
    public void onSecondaryEntry(int lineNumber, String content) {
    }

    @Override
    public String toString() {
        return buffer.toString();
    }
}
