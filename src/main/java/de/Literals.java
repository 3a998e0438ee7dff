package de;

import app.core.StringDecoder;

/** The package's hidden literals; they resolve through the app's StringDecoder. */
public final class Literals {
    public static String resolve(String encoded) {
        return StringDecoder.decode(encoded);
    }
}
