package app.core;

/**
 * > Buffer overflow strategies
 */
public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
