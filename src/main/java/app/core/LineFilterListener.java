/*
 * Extends TextLogger to inspect each output line. A line containing both the text from
 * StringDecoder.decode and the marker adds the stored line to the shared collected list and logs
 * it with the marker in front. Every output line is then logged as it is.
 */
package app.core;

import java.util.ArrayList;

public class LineFilterListener extends TextLogger {
    public final String marker;
    public final ArrayList collected;
    public final String line;

    public LineFilterListener(ThreadMonitor monitor, int id, boolean enabled, String[] commands, String marker, ArrayList collected, String line) {
        super(id, enabled, commands);
        this.marker = marker;
        this.collected = collected;
        this.line = line;
    }

    @Override
    public void appendLine(int id, String output) {
        if (output.contains(StringDecoder.decode("")) && output.contains(this.marker)) {
            this.collected.add(this.line);
            StringBuilder builder = new StringBuilder();
            ViewLogUtils.appendTwo(builder, this.marker, "");
            Logger2.log(builder.append(this.line).toString());
        }

        Logger2.log(output);
    }
}
