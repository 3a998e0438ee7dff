/*
 * Drops the first remaining bytes of the stream and holds back the last data.length bytes in data,
 * counting the dropped frames in total. The process method only accepts a status of 2 and marks
 * that new sizes are due, and allocate then applies capacity and pendingBlocks in frames. Flush
 * discards the held tail, while getBuffer releases it once the base stream is done.
 */
package app.core;

import java.nio.ByteBuffer;

/**
 * 跳过开头的若干帧，并暂存末尾的若干帧。
 */
public final class ChunkedByteBuffer extends StreamBuffer {

    /**
     * Holds the trailing bytes. Its length is capacity frames, and its first pending bytes are
     * valid.
     */
    public byte[] data;
    public int pending;
    public long total;
    public boolean resetPending;
    public int capacity;
    public int pendingBlocks;
    public int remaining;

    public ChunkedByteBuffer() {
        this.data = CommonByteArrays.EMPTY;
    }

    @Override
    public void flush() {
        if (resetPending && pending > 0) {
            total += (pending / format.bytesPerFrame);
            pending = 0;
        }
    }

    @Override
    public void write(ByteBuffer inputBuffer) {
        var position = inputBuffer.position();
        var limit = inputBuffer.limit();
        var size = limit - position;

        if (size == 0) {
            return;
        }

        // Drops leading bytes first. For example, with remaining 10 and 4 bytes in, all 4 are
        // skipped and remaining becomes 6.
        var sleep = Math.min(size, remaining);
        remaining -= sleep;
        total += (sleep / format.bytesPerFrame);
        inputBuffer.position(position + sleep);

        if (remaining > 0) {
            // 我们还不能写任何东西。
            return;
        }

        // The number of bytes that can be emitted while data stays full. For example, with
        // data.length 8 and pending 8, four new bytes give 4: those are the 4 oldest held bytes,
        // and the 4 new bytes are then kept.
        var globalBufferSize = pending + (size - sleep) - data.length;
        var ring = allocateBuffer(globalBufferSize);
        var pendingCopySize = CommonByteArrays.clamp(globalBufferSize, 0, pending);
        ring.put(data, 0, pendingCopySize);
        var inputBufferCopySize = CommonByteArrays.clamp(globalBufferSize - pendingCopySize, 0, size - sleep);
        inputBuffer.limit(inputBuffer.position() + inputBufferCopySize);
        ring.put(inputBuffer);
        inputBuffer.limit(limit);
        var inputBufferRemainingSize = size - sleep - inputBufferCopySize;
        var pendingFullCopySize = pending - pendingCopySize;
        // Shifts the held bytes that were not emitted to the front, then appends the input bytes
        // that were not emitted, so data again holds the newest bytes.
        System.arraycopy(data, pendingCopySize, data, 0, pendingFullCopySize);
        inputBuffer.get(data, pendingFullCopySize, inputBufferRemainingSize);
        pending = pendingFullCopySize + inputBufferRemainingSize;
        ring.flip();
    }

    @Override
    public void reset() {
        // 释放内存直到重新分配之前。
        data = CommonByteArrays.EMPTY;
    }

    @Override
    public boolean isDone() {
        // Not done while held bytes remain, since getBuffer still has to emit them.
        return super.isDone() && pending == 0;
    }

    @Override
    public ByteBuffer getBuffer() {
        if (super.isDone() && pending > 0) {
            // At end of stream, the held tail is emitted as a final buffer.
            allocateBuffer(pending).put(data, 0, pending).flip();
            pending = 0;
        }
        return super.getBuffer();
    }

    @Override
    public StreamProcessor.DecodeResult process(StreamProcessor.DecodeResult status) throws StreamProcessor.DecodeException {
        if (status.status != 2) {
            throw new StreamProcessor.DecodeException(status);
        }
        resetPending = true;
        // Returns FINISHED when there is nothing to skip or hold, that is when both pendingBlocks
        // and capacity are zero.
        return (pendingBlocks != 0 || capacity != 0) ? status : StreamProcessor.DecodeResult.FINISHED;
    }

    @Override
    public void allocate() {
        if (resetPending) {
            resetPending = false;
            // New sizes are applied only after process has set resetPending, and both are
            // converted from frames to bytes.
            data = new byte[capacity * format.bytesPerFrame];
            remaining = pendingBlocks * format.bytesPerFrame;
        }
        pending = 0;
    }
}
