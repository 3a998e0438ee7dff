/*
 * XORs a byte array in place with a repeating string key and returns the same array.
 */
package app.core;

public final class XorUtil {
    public static byte[] xor(byte[] bArr, String str) {
        int length = bArr.length;
        int length2 = str.length();
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            // The key wraps around. Example: with a 3-character key, byte 4 uses key index 1. With
            // an empty key and a non-empty array, charAt(0) throws
            // StringIndexOutOfBoundsException.
            if (i >= length2) {
                i = 0;
            }
            // Only the low 8 bits of each key character affect the result, because of the byte
            // cast.
            bArr[i2] = (byte) (bArr[i2] ^ str.charAt(i));
            i++;
        }
        return bArr;
    }
}
