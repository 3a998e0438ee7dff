/*
 * Reads variable-length integers whose first byte gives the total length through its highest set
 * bit: 0x80 means 1 byte and 0x01 means 8. readVarint reads that byte, finds the length with
 * getVarintLength, reads the remaining bytes and joins them with readVarintValue. The state field
 * remembers that the first byte has been read, so a call that fails while reading the rest can be
 * repeated without reading the first byte again.
 */
package app.core;

import java.io.IOException;

public final class VarintReader {
    /**
     * Holds the bytes of one integer; 8 is the longest length the masks allow.
     */
    public final byte[] candidateByte = new byte[8];
    public int candidateSize;
    public int state;

    /**
     * Joins size bytes big-endian. With stripping, the length bit is cleared first: bytes 0x40
     * 0x02 with size 2 give 0x00 << 8 | 0x02 = 2.
     */
    public static long readVarintValue(byte[] candidate, int size, boolean wanted) {
        long value = candidate[0] & 255;
        if (wanted) {
            value &= ~MASKS[size - 1];
        }

        for(int i = 1; i < size; ++i) {
            value = value << 8 | candidate[i] & 255L;
        }

        return value;
    }

    /**
     * Index of the first mask that matches, plus one; 0x40 gives 2. A zero byte matches none and
     * returns -1.
     */
    public static int getVarintLength(int firstByte) {
        for(int i = 0; i < MASKS.length; ++i) {
            if ((MASKS[i] & firstByte) != 0L) {
                return i + 1;
            }
        }

        return -1;
    }

    public long readVarint(ExtractorInput input, boolean allowEndOfInput, boolean stripMask, int maximumAllowedSize) throws IOException {
        if (this.state == 0) {
            // Returns -1 only when end of input is allowed and reached before the first byte.
            if (!input.readFully(candidateByte, 0, 1, allowEndOfInput)) {
                return -1L;
            }

            this.candidateSize = getVarintLength(candidateByte[0] & 255);
            if (this.candidateSize == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }

            this.state = 1;
        }

        // Longer than allowed returns -2 without reading the rest, and the next call starts from a
        // new first byte.
        if (this.candidateSize > maximumAllowedSize) {
            this.state = 0;
            return -2L;
        } else {
            if (this.candidateSize != 1) {
                input.readFully(candidateByte, 1, candidateSize - 1);
            }

            long value = readVarintValue(candidateByte, this.candidateSize, stripMask);
            this.state = 0;

            return value;
        }
    }

    /**
     * Length bits from the highest down; index i stands for a length of i + 1 bytes.
     */
    public static final long[] MASKS = {128L, 64L, 32L, 16L, 8L, 4L, 2L, 1L};
}
