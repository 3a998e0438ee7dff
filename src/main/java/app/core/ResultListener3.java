package app.core;

/**
 * Callback receiving a file key and whether it was recognized.
 */
public interface ResultListener3 {
    void onResult(String fileKey, boolean recognized);
}
