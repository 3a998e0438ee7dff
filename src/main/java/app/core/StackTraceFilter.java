/*
 * Contract for turning a stack trace array into a filtered array of stack trace elements.
 */
package app.core;

public interface StackTraceFilter {
  StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
