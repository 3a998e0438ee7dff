/*
 * Codec stub whose reads return null and whose metadata write does nothing, so callers must cope
 * with null results.
 */
package app.core;

public final class NoOpCodec {
    public static sm readHeader(Os.l11l entry) {
        return null;
    }

    public static byte[] readPayload(Os.l11l entry) {
        return null;
    }

    public static void writeMetadata(Os.l11l entry, MediaInfo.Entry target) {
    }
}
