/*
 * Decodes a Base64 string, XORs the bytes in place with a fixed key, and reads the result as UTF-8
 * text.
 */
package app.core;

import java.io.UnsupportedEncodingException;

public final class StringDecoder {
    public static String decode(String inputString) {
        try {
            byte[] bytes = MediaParsingUtil.decodeBase64(inputString, 2);
            // the XOR works on the array in place
            XorUtil.xor(bytes, "fdjksse");
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            byte[] bytes = MediaParsingUtil.decodeBase64(inputString, 2);
            XorUtil.xor(bytes, "fdjksse");
            return new String(bytes);
        }
    }
}
