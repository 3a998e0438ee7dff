/*
 * Turns a message and an optional throwable into log text and writes it at warning or error level.
 * The throwable is shown as its full stack trace, or as a one-line note when an
 * UnknownHostException appears anywhere in its cause chain, indented under the message.
 */
package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.net.UnknownHostException;

import org.checkerframework.dataflow.qual.Pure;

/**
 * Debugging helpers.
 */
public final class ExceptionLogger {

  @Pure
  public static String formatMessage(String message, Throwable throwable) {
    String exceptionDescription = describe(throwable);
    if (!TextUtils.isEmpty(exceptionDescription)) {
      // Every line of the description is indented by two spaces, e.g. "a\nb" becomes "  a\n  b\n".
      String indentedDescription = "  " + exceptionDescription.replace("\n", "\n  ") + '\n';
      return message + '\n' + indentedDescription;
    }
    return message;
  }

  @Pure
  public static String describe(Throwable throwable) {
    // With a null throwable the description is null, which TextUtils.isEmpty treats as empty, so
    // formatMessage returns the message unchanged.
    if (throwable == null) {
      return null;
    }
    boolean hasUnknownHostException = false;
    Throwable cause = throwable;
    // The whole cause chain is walked, so a lookup failure wrapped inside other exceptions still
    // gets the short note.
    while (cause != null) {
      if (cause instanceof UnknownHostException) {
        hasUnknownHostException = true;
        break;
      }
      cause = cause.getCause();
    }
    if (hasUnknownHostException) {
      return "UnknownHostException (no network)";
    }
    return Log.getStackTraceString(throwable)
        .trim()
        .replace("\t", "    ");
  }

  @Pure
  public static void logWarning(String tag, String message, Throwable throwable) {
    Log.w(tag, formatMessage(message, throwable));
  }

  @Pure
  public static void logError(String tag, String message, Throwable throwable) {
    Log.e(tag, formatMessage(message, throwable));
  }
}
