/*
 * Wraps a MediaCodec driven from a HandlerThread, with a static pool of reusable crypto buffer
 * holders, a condition used to wait for flushes and a slot for an error raised on another thread.
 * flush, when the codec has started, clears queued handler messages, posts message 2 and blocks
 * until the flush condition opens, then rethrows any pending error. The handler field must be
 * assigned before flush runs in the started state, because the flush path uses it directly. The
 * two copy helpers reuse the caller's array when it is large enough.
 */
package app.core;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public class AsyncCodecWrapper {
    public static final ArrayDeque<CryptoBufferHolder> POOL = new ArrayDeque<>();
    public static final Object POOL_LOCK = new Object();
    public final MediaCodec codec;
    public final boolean needsTimestampWorkaround;
    public final HandlerThread thread;
    public final BlockingCondition flushCondition;
    /**
     * Holds at most one error raised on another thread until the caller's next check throws it.
     */
    public final AtomicReference<RuntimeException> pendingError;
    public Handler handler;
    public boolean started;

    public AsyncCodecWrapper(MediaCodec codec, HandlerThread thread, boolean forceEnableTimestampWorkaround) {
        BlockingCondition condition = new BlockingCondition();
        this.codec = codec;
        this.thread = thread;
        this.flushCondition = condition;
        this.pendingError = new AtomicReference<>();
        String lowerCase;
        boolean needsWorkaround;
        if (forceEnableTimestampWorkaround) {
            needsWorkaround = true;
        } else {
            lowerCase = MessagingUtils.toLowerCaseAscii(ByteUtils.MODEL);
            // The workaround is on when forced; otherwise it is on only when the lower-cased
            // device model contains "samsung" or "motorola".
            needsWorkaround = lowerCase.contains("samsung") || lowerCase.contains("motorola");
        }
        this.needsTimestampWorkaround = needsWorkaround;
    }

    /**
     * Returns target unchanged when source is null. When target has at least source.length
     * elements, it copies source into the start of target and leaves the tail untouched; for
     * example, a source of 3 and a target of 5 keep target's last 2 entries. Otherwise it returns
     * a fresh copy.
     */
    public static int[] copyIntArrayOrAllocate(int[] source, int[] target) {
        if (source == null) {
            return target;
        }
        if (target != null && target.length >= source.length) {
            System.arraycopy(source, 0, target, 0, source.length);
            return target;
        }
        return Arrays.copyOf(source, source.length);
    }

    /**
     * Same rule as the int helper, applied to byte arrays.
     */
    public static byte[] copyByteArrayOrAllocate(byte[] source, byte[] target) {
        if (source == null) {
            return target;
        }
        if (target != null && target.length >= source.length) {
            System.arraycopy(source, 0, target, 0, source.length);
            return target;
        }
        return Arrays.copyOf(source, source.length);
    }

    public static class CryptoBufferHolder {
        public int flags;
        public int index;
        public int size;
        public int offset;
        public long presentationTimeUs;
        public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    }

    /**
     * Reuses a pooled holder when one is available and otherwise creates one; access is serialized
     * by locking the deque itself. Nothing in this class adds holders back to the pool.
     */
    public static CryptoBufferHolder obtainInstance() {
        ArrayDeque<CryptoBufferHolder> pool = POOL;
        synchronized (pool) {
            return pool.isEmpty() ? new CryptoBufferHolder() : pool.removeFirst();
        }
    }

    public final void maybeThrowPendingError() {
        // getAndSet clears the slot, so each stored error is thrown only once.
        RuntimeException andSet = this.pendingError.getAndSet(null);
        if (andSet != null) {
            throw andSet;
        }
    }

    public final void flushAndWait() throws InterruptedException {
        // The condition is closed before the message is posted, so the wait below cannot pass on
        // an earlier open state.
        this.flushCondition.close();
        int sdkInt = ByteUtils.SDK_INT;
        this.handler.obtainMessage(2).sendToTarget();
        BlockingCondition condition = this.flushCondition;
        synchronized (condition) {
            // Waits until another thread sets opened; the loop checks again after every wakeup.
            while (!condition.opened) {
                condition.wait();
            }
        }
    }

    public void flush() {
        // Before the codec has started, flush does nothing.
        if (this.started) {
            try {
                int sdkInt = ByteUtils.SDK_INT;
                // Messages still queued for the handler are dropped before the flush message is
                // posted.
                this.handler.removeCallbacksAndMessages(null);
                flushAndWait();
                maybeThrowPendingError();
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the interruption becomes an unchecked
                // IllegalStateException.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
    }
}
