package app.core;

/**
 * A shell command to run: an id, the command lines, and the callbacks through which the
 * shell hands back each output line (onLine, which passes it to onEntry), an error
 * (onSecondaryEntry) and the exit code once the command ends (onCounts).
 */
public class OutputTask {
    public final int id;
    public final boolean handlerEnabled;
    public final String[] commands;

    public OutputTask(int id, String... commands) {
        this(id, false, commands);
    }

    public OutputTask(int id, boolean handlerEnabled, String... commands) {
        this.id = id;
        this.handlerEnabled = handlerEnabled;
        this.commands = commands;
    }

    public void onLine(int id, String line) {
        onEntry(id, line);
    }

    public void onEntry(int id, String line) {
    }

    public void onSecondaryEntry(int id, String reason) {
    }

    public void onCounts(int id, int exitCode) {
    }
}
