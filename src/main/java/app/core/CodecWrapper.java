/*
 * Adapts a framework MediaCodec to the MediaCodecAdapter interface, forwarding most calls
 * unchanged. DefaultCodecFactory creates the codec by name, configures it with the config's
 * format, surface and crypto, and starts it before wrapping it, so every wrapper it builds holds a
 * started codec. Below SDK 21 the input and output buffer arrays are fetched once in the
 * constructor and refreshed when dequeueing reports a buffer change. On those levels the per-index
 * buffer getters read from these arrays; on newer levels they ask the codec directly.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

public class CodecWrapper implements MediaCodecAdapter {

    public final MediaCodec codec;

    /**
     * Cached buffer arrays, filled only below SDK 21; on newer levels they stay null and the
     * per-index codec getters are used instead.
     */
    public ByteBuffer[] inputBuffers;

    public ByteBuffer[] outputBuffers;

    private CodecWrapper(MediaCodec mediaCodec) {
        this.codec = mediaCodec;
        if (ByteUtils.SDK_INT < 21) {
            this.inputBuffers = mediaCodec.getInputBuffers();
            this.outputBuffers = mediaCodec.getOutputBuffers();
        }
    }

    @Override
    public void flush() {
        this.codec.flush();
    }

    @Override
    public boolean isSecure() {
        // Always reports a non-secure codec, whatever crypto the config carried.
        return false;
    }

    @Override
    public void release() {
        // The cached arrays are dropped before the codec is released, so they no longer refer to
        // its buffers.
        this.inputBuffers = null;
        this.outputBuffers = null;
        this.codec.release();
    }

    @Override
    public void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    public static class DefaultCodecFactory implements MediaCodecAdapter.CodecFactory {
        public MediaCodec createCodec(MediaCodecAdapter.CodecConfig codecConfig) throws IOException {
            Objects.requireNonNull(codecConfig.codecInfo);
            String str = codecConfig.codecInfo.name;
            String valueOf = String.valueOf(str);
            // The trace section name is "createCodec:" with the codec name appended; both branches
            // give the same text when the name is empty.
            Assertions.beginSection(valueOf.length() != 0 ? "createCodec:".concat(valueOf) : new String("createCodec:"));
            MediaCodec createByCodecName = MediaCodec.createByCodecName(str);
            Assertions.endSection();
            return createByCodecName;
        }

        @Override
        public MediaCodecAdapter create(MediaCodecAdapter.CodecConfig codecConfig) throws IOException {
            // Declared outside the try so the catch can release a codec that was created but then
            // failed to configure or start.
            MediaCodec mediaCodec = null;
            try {
                mediaCodec = createCodec(codecConfig);
                Assertions.beginSection("configureCodec");
                // Flags 0 configures the codec as a decoder rather than an encoder.
                mediaCodec.configure(codecConfig.mediaFormat, codecConfig.surface, codecConfig.crypto, 0);
                Assertions.endSection();
                Assertions.beginSection("startCodec");
                mediaCodec.start();
                Assertions.endSection();
                // The wrapper is built only after start() succeeds, because the buffer arrays
                // cached below SDK 21 can only be fetched from a started codec.
                return new CodecWrapper(mediaCodec);
            } catch (IOException | RuntimeException e) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
                // The same exception is rethrown after cleanup, so callers still see the
                // IOException or RuntimeException.
                throw e;
            }
        }
    }

    @Override
    public void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        this.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public void setVideoScalingMode(int mode) {
        this.codec.setVideoScalingMode(mode);
    }

    @Override
    public void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public void queueSecureInputBuffer(int index, int offset, CryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        // Only the framework CryptoInfo held inside the wrapper is passed to the codec.
        this.codec.queueSecureInputBuffer(index, offset, cryptoInfo.frameworkCryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        // Below SDK 21 the index selects from the cached array, which dequeueOutputBuffer keeps
        // current.
        return ByteUtils.SDK_INT >= 21 ? this.codec.getOutputBuffer(index) : this.outputBuffers[index];
    }

    @Override
    public void releaseOutputBuffer(int index, long renderTimeNs) {
        this.codec.releaseOutputBuffer(index, renderTimeNs);
    }

    @Override
    public int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        int index;
        do {
            // A timeout of 0 makes each dequeue return at once, with a negative code when nothing
            // is ready.
            index = this.codec.dequeueOutputBuffer(bufferInfo, 0);
            // -3: the output buffers changed.
            if (index == -3 && ByteUtils.SDK_INT < 21) {
                // Below SDK 21 the cache must be re-fetched here, or getOutputBuffer would index
                // into the old array.
                this.outputBuffers = this.codec.getOutputBuffers();
            }
        } while (index == -3);
        // The loop exits only on a result other than -3, so callers never see that code, though
        // other negative codes still reach them.
        return index;
    }

    @Override
    public MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public int dequeueInputBuffer() {
        // A timeout of 0 makes this non-blocking; it returns a negative value when no input buffer
        // is free.
        return this.codec.dequeueInputBuffer(0);
    }

    @Override
    public void setFrameRenderedListener(MediaCodecAdapter.OnFrameRenderedListener onFrameRenderedListener, Handler handler) {
        // The codec calls back, on the given handler, a RenderedListenerAdapter that holds both
        // this adapter and the caller's listener.
        this.codec.setOnFrameRenderedListener(new RenderedListenerAdapter(this, onFrameRenderedListener), handler);
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return ByteUtils.SDK_INT >= 21 ? this.codec.getInputBuffer(index) : this.inputBuffers[index];
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        this.codec.releaseOutputBuffer(index, render);
    }
}
