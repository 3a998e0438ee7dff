/*
 * Runs on its own thread and consumes a stream line by line until end of input. It closes the
 * stream on normal completion, after an exception, and after any other throwable.
 */
package app.core;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

// Reads and discards everything from the stream, then closes it.
public class StreamDrainer extends Thread {

    public InputStream stream;

    public StreamDrainer(InputStream in, String tag) {
        this.stream = in;
    }

    @Override
    public void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(this.stream));
            // readLine returns null only at end of stream, so this loop blocks until the writer
            // closes its side.
            while (reader.readLine() != null) {
                continue;
            }
            if (this.stream != null) {
                try {
                    this.stream.close();
                } catch (Exception ignored) {
                }
            }
        } catch (Exception exception) {
            // Exceptions are printed rather than rethrown, so the thread ends quietly once the
            // stream is closed.
            exception.printStackTrace();
            // A null stream makes the InputStreamReader constructor throw NullPointerException,
            // which lands in this branch. The null check then skips the close.
            if (this.stream != null) {
                try {
                    this.stream.close();
                } catch (Exception exception1) {
                }
            }
        } catch (Throwable th) {
            // Errors and other throwables that are not Exceptions still close the stream, then
            // propagate and end the thread.
            if (this.stream != null) {
                try {
                    this.stream.close();
                } catch (Exception exception2) {
                }
            }
            throw th;
        }
    }
}
