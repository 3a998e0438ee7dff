/*
 * Holds three string constants and a single shared instance, all set up when the class is first
 * loaded.
 */
package app.core;

public final class ResourceKeys {

    public static final String firstKey = StringDecoder.decode("");

    public static final String secondKey = StringDecoder.decode("");

    public static final String thirdKey = StringDecoder.decode("");

    public static final ResourceKeys instance;

    static {
        // The result of this call is discarded before the instance is created.
        StringDecoder.decode("");
        instance = new ResourceKeys();
    }

}
