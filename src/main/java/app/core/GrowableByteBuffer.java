/*
 * Holds a reusable data buffer, an optional endOfInput buffer and flag bits inherited from
 * FlagHolder3. ensureCapacity grows data while keeping the bytes already written, creating buffers
 * through allocate. allocate makes heap or direct buffers depending on allocationMode and throws
 * BufferTooSmallException for any other mode. clearBuffers readies both buffers and the flags for
 * reuse, and flipBuffers switches them from writing to reading.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

import app.core.Uo;

public class GrowableByteBuffer extends FlagHolder3 {
    public long offset;

    public ByteBuffer data;
    public final int allocationMode;
    public boolean auxBuffer;
    public ByteBuffer endOfInput;
    public final int padding;
    public final Uo scratch = new Uo();

    public GrowableByteBuffer(int allocationMode) {
        this.allocationMode = allocationMode;
        // This constructor fixes padding at 0, so ensureCapacity adds nothing for it.
        this.padding = 0;
    }

    public static final class BufferTooSmallException extends IllegalStateException {
        public BufferTooSmallException(int n, int n2) {
            super("Buffer too small (" + n + " < " + n2 + ")");
        }
    }

    public void clearBuffers() {
        this.flags = 0;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).clear();
        }
        if ((byteBuffer = this.endOfInput) != null) {
            ((Buffer) byteBuffer).clear();
        }
        this.auxBuffer = false;
    }

    public final ByteBuffer allocate(int n) {
        int n2 = this.allocationMode;
        if (n2 == 1) {
            return ByteBuffer.allocate(n);
        }
        if (n2 == 2) {
            return ByteBuffer.allocateDirect(n);
        }
        // Any other mode cannot grow, so the error reports the current capacity against the
        // requested size.
        ByteBuffer byteBuffer = this.data;
        int n3 = byteBuffer == null ? 0 : byteBuffer.capacity();
        throw new BufferTooSmallException(n3, n);
    }

    @EnsuresNonNull(value={"data"})
    public void ensureCapacity(int n) {
        n += this.padding;
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer == null) {
            this.data = this.allocate(n);
            return;
        }
        int n2 = byteBuffer.capacity();
        int n3 = byteBuffer.position();
        // The request is counted on top of bytes already written: capacity 100, position 40 and n
        // 80 need 120, so a 120-byte buffer is made.
        n += n3;
        if (n2 >= n) {
            this.data = byteBuffer;
            return;
        }
        ByteBuffer byteBuffer2 = this.allocate(n);
        // The new buffer keeps the old byte order, then receives the 40 written bytes and stays
        // positioned after them so writing continues where it left off.
        byteBuffer2.order(byteBuffer.order());
        if (n3 > 0) {
            ((Buffer) byteBuffer).flip();
            byteBuffer2.put(byteBuffer);
        }
        this.data = byteBuffer2;
    }

    public final void flipBuffers() {
        ByteBuffer byteBuffer = this.data;
        if (byteBuffer != null) {
            ((Buffer) byteBuffer).flip();
        }
        if ((byteBuffer = this.endOfInput) != null) {
            ((Buffer) byteBuffer).flip();
        }
    }

    public final boolean isWithinMaxCapacity() {
        return this.hasFlags(0x40000000);
    }
}
