/*
 * Two backoff modes a caller can choose between: exponential or linear.
 */
package app.core;

public enum BackoffPolicy {

    EXPONENTIAL,
    LINEAR
}
