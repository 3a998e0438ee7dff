/*
 * Audio processor that rewrites several input sample encodings as encoding 2, at two bytes per
 * output sample. configure accepts six encodings. For input already in encoding 2 it reports no
 * change, and for the others it asks for the same rate and channel count in encoding 2. convert
 * then sizes the output from the input length and rewrites each sample.
 */
package app.core;

import java.nio.ByteBuffer;

public final class PcmConverter extends StreamBuffer {

    @Override
    public void convert(ByteBuffer paramByteBuffer) {
        int i = paramByteBuffer.position();
        int j = paramByteBuffer.limit();
        // Output bytes by encoding: 3 doubles the input (100 → 200); 4 and 805306368 halve it (100
        // → 50); 536870912 keeps two of every three (99 → 66); 268435456 keeps the same length.
        int k = j - i;

        int m = inputFormat.encoding;
        if (m != 3) {
            if (m != 4) {
                if (m != 268435456) {
                    if (m != 536870912) {
                        if (m != 805306368)
                            throw new IllegalStateException();
                        k /= 2;
                    } else {
                        k /= 3;
                        k *= 2;
                    }
                }
            } else {
                k /= 2;
            }
        } else {
            k *= 2;
        }
        ByteBuffer limit = allocateOutput(k);
        k = inputFormat.encoding;
        if (k != 3) {
            if (k != 4) {
                if (k != 268435456) {
                    if (k != 536870912) {
                        if (k != 805306368)
                            throw new IllegalStateException();
                        while (i < j) {
                            // Keeps only the last two bytes of each four-byte sample.
                            limit.put(paramByteBuffer.get(i + 2));
                            limit.put(paramByteBuffer.get(i + 3));
                            i += 4;
                        }
                    } else {
                        while (i < j) {
                            // Drops the first byte of each three-byte sample and keeps the next
                            // two.
                            limit.put(paramByteBuffer.get(i + 1));
                            limit.put(paramByteBuffer.get(i + 2));
                            i += 3;
                        }
                    }
                } else {
                    while (i < j) {
                        // Swaps the two bytes of each sample.
                        limit.put(paramByteBuffer.get(i + 1));
                        limit.put(paramByteBuffer.get(i));
                        i += 2;
                    }
                }
            } else {
                while (i < j) {
                    // Clamps the float to [-1, 1], scales it by 32767 and writes the low byte,
                    // then the high byte; 0.5 gives 16383, written as 0xFF then 0x3F.
                    m = (int)(32767.0F * ByteUtils.clamp(paramByteBuffer.getFloat(i), -1.0F, 1.0F)) & 0xFFFF;
                    limit.put((byte)(m & 0xFF));
                    limit.put((byte)(m >> 8 & 0xFF));
                    i += 4;
                }
            }
        } else {
            while (i < j) {
                limit.put((byte)0);
                // Each unsigned byte, minus 128, becomes the high byte (200 → 72, 0 → -128), and
                // the low byte is zero.
                limit.put((byte)((paramByteBuffer.get(i) & 0xFF) - 128));
                i++;
            }
        }
        // Marks all input as consumed and flips the output so it can be read.
        paramByteBuffer.position(paramByteBuffer.limit());
        limit.flip();
    }

    @Override
    public Decoder2.DecodeResult configure(Decoder2.DecodeResult paramAudioFormat) throws Decoder2.DecodeException {
        int i = paramAudioFormat.encoding;
        if (i == 3 || i == 2 || i == 268435456 || i == 536870912 || i == 805306368 || i == 4) {
            if (i != 2)
                return new Decoder2.DecodeResult(paramAudioFormat.sampleRate, paramAudioFormat.channelCount, 2);
            return Decoder2.DecodeResult.UNCHANGED;
        }
        throw new Decoder2.DecodeException(paramAudioFormat);
    }
}
