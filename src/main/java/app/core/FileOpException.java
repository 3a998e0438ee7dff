/*
 * IOException for a failed file operation, with a message of the form "from -> to: message".
 * Example: /a, /b and "denied" give "/a -> /b: denied". The arrow part and the colon part are each
 * omitted when their argument is null.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public class FileOpException extends IOException {
    public FileOpException(final File from, final File to, final String message) {
        super(message(from, to, message));
    }

    private static String message(final File from, final File to, final String message) {
        // Fails immediately when from is null, because the message always begins with it.
        Intrinsics.checkNotNullParameter(from, "file");
        final StringBuilder sb = new StringBuilder(from.toString());
        if (to != null) {
            sb.append(" -> " + to);
        }
        if (message != null) {
            sb.append(": " + message);
        }
        String decoded = sb.toString();
        Intrinsics.checkNotNullExpressionValue(decoded, "sb.toString()");
        return decoded;
    }

}
