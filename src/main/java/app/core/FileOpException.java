package app.core;

import java.io.File;
import java.io.IOException;

public class FileOpException extends IOException {
    public FileOpException(final File from, final File to, final String message) {
        super(message(from, to, message));
    }

    private static String message(final File from, final File to, final String message) {
        Preconditions3.checkParameter(from, "file");
        final StringBuilder sb = new StringBuilder(from.toString());
        if (to != null) {
            sb.append(" -> " + to);
        }
        if (message != null) {
            sb.append(": " + message);
        }
        String decoded = sb.toString();
        Preconditions3.checkValue(decoded, "sb.toString()");
        return decoded;
    }

}
