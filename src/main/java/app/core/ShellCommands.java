package app.core;

/** The shell the app runs its commands with (hidden, like the app's other strings). */
public final class ShellCommands {
    public static final String shellPath = StringDecoder.decode("");

    private ShellCommands() {
    }
}
