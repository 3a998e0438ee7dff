/*
 * Changes the speed, pitch and sample rate of 16-bit PCM audio by feeding it through a Sonic
 * instance. Callers use it in order: configure picks the output format, flush builds or clears the
 * Sonic and makes the formats active, queueInput feeds samples, getOutput takes the processed
 * bytes, and queueEndOfStream drains the last samples before isEnded turns true. isActive decides
 * whether the processor changes the audio at all. reset returns every field to its constructed
 * state.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Objects;

public final class AudioSpeedProcessor implements Decoder2 {
    public ByteBuffer buffer;
    public ByteBuffer pendingOutput;
    public ShortBuffer shortBuffer;
    public Sonic sonic;
    public float speed = 1.0F;
    public float pitch = 1.0F;
    /**
     * Output sample rate asked for ahead of configure; -1 means keep the input rate.
     */
    public int pendingSampleRate = -1;
    public Decoder2.DecodeResult inputFormat = Decoder2.DecodeResult.NOT_SET;
    public Decoder2.DecodeResult outputFormat = Decoder2.DecodeResult.NOT_SET;
    public Decoder2.DecodeResult activeInputFormat = Decoder2.DecodeResult.NOT_SET;
    public Decoder2.DecodeResult activeOutputFormat = Decoder2.DecodeResult.NOT_SET;
    /**
     * Running totals that queueInput and getOutput add to and that flush and reset zero.
     */
    public long totalInputFrames;
    public long totalOutputFrames;
    /**
     * Set by configure so that the next active flush builds a new Sonic with the new formats.
     */
    public boolean pendingConfigure;
    public boolean ended;

    public AudioSpeedProcessor() {
        this.buffer = Decoder2.EMPTY_BUFFER;
        this.shortBuffer = buffer.asShortBuffer();
        this.pendingOutput = Decoder2.EMPTY_BUFFER;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        if (!inputBuffer.hasRemaining()) {
            return;
        }
        Sonic sonic = this.sonic;
        // flush must have built a Sonic first; without one this throws NullPointerException.
        Objects.requireNonNull(sonic);
        // The short view starts at the byte buffer's position, so no bytes are copied twice.
        ShortBuffer shortBuffer = inputBuffer.asShortBuffer();
        int remaining = inputBuffer.remaining();
        this.totalInputFrames += remaining;

        // One frame is one sample per channel; 4096 bytes of stereo give 2048 shorts and so 1024
        // frames.
        int frames = shortBuffer.remaining() / sonic.channels;
        sonic.inputBuffer = sonic.ensureCapacity(sonic.inputBuffer, sonic.inputFrames, frames);
        // The * 2 / 2 cancels, so this copies channels * frames shorts.
        int length = sonic.channels * frames * 2 / 2;
        // New samples go after the frames Sonic already holds, then writeInput processes them.
        shortBuffer.get(sonic.inputBuffer, sonic.inputFrames * sonic.channels, length);
        sonic.inputFrames += frames;
        sonic.writeInput();

        ((Buffer) inputBuffer).position(inputBuffer.position() + remaining);
    }

    @Override
    public boolean isEnded() {
        if (!this.ended) {
            return false;
        }

        // Ended only after queueEndOfStream and once getOutput has taken every remaining output
        // frame.
        return sonic == null || (sonic.outputFrames * sonic.channels * 2) == 0;
    }

    @Override
    public DecodeResult configure(DecodeResult inputAudioFormat) throws DecodeException {
        // Only encoding 2 is accepted; the byte counts here assume 2 bytes per sample.
        if (inputAudioFormat.encoding != 2) {
            throw new DecodeException(inputAudioFormat);
        }

        int outputSampleRateHz = this.pendingSampleRate;
        if (outputSampleRateHz == -1) {
            outputSampleRateHz = inputAudioFormat.sampleRate;
        }

        this.inputFormat = inputAudioFormat;
        this.outputFormat = new DecodeResult(outputSampleRateHz, inputAudioFormat.channelCount, 2);
        this.pendingConfigure = true;

        return this.outputFormat;
    }

    @Override
    public void flush() {
        // When inactive, neither the formats nor the Sonic are touched; only pending output,
        // counters and the end flag are cleared.
        if (this.isActive()) {
            DecodeResult format = this.inputFormat;
            this.activeInputFormat = format;
            this.activeOutputFormat = this.outputFormat;
            if (this.pendingConfigure) {
                this.sonic = new Sonic(format.sampleRate, this.inputFormat.channelCount, this.speed, this.pitch, this.activeOutputFormat.sampleRate);
            } else {
                Sonic sonic = this.sonic;
                if (sonic != null) {
                    // Clear the buffered state of the existing instance
                    sonic.inputFrames = 0;
                    sonic.outputFrames = 0;
                    sonic.pendingFrames = 0;
                    sonic.pitchFrames = 0;
                    sonic.oldRatePosition = 0;
                    sonic.lastPeriod = 0;
                    sonic.newRatePosition = 0;
                    sonic.remainingInputToCopy = 0;
                    sonic.minDiff = 0;
                    sonic.maxDiff = 0;
                }
            }
        }

        this.pendingOutput = Decoder2.EMPTY_BUFFER;
        this.totalInputFrames = 0L;
        this.totalOutputFrames = 0L;
        this.ended = false;
    }

    @Override
    public ByteBuffer getOutput() {
        Sonic sonic = this.sonic;
        if (sonic != null) {
            // Bytes waiting in Sonic: 512 stereo frames take 512 * 2 * 2 = 2048 bytes.
            int outputBytes = sonic.outputFrames * sonic.channels * 2;
            if (outputBytes > 0) {
                // The buffer is replaced only when it is too small; otherwise it is reused after
                // clearing both views.
                if (this.buffer.capacity() < outputBytes) {
                    this.buffer = ByteBuffer.allocateDirect(outputBytes).order(ByteOrder.nativeOrder());
                    this.shortBuffer = this.buffer.asShortBuffer();
                } else {
                    ((Buffer) this.buffer).clear();
                    ((Buffer) this.shortBuffer).clear();
                }

                ShortBuffer output = this.shortBuffer;
                // The short view holds at least channels * outputFrames shorts here, so every
                // waiting frame is copied.
                int frames = Math.min(output.remaining() / sonic.channels, sonic.outputFrames);
                output.put(sonic.outputBuffer, 0, sonic.channels * frames);
                sonic.outputFrames -= frames;
                short[] outputBuffer = sonic.outputBuffer;
                int channels = sonic.channels;
                // Frames not yet taken move to the front of Sonic's output array.
                System.arraycopy(outputBuffer, frames * channels, outputBuffer, 0, sonic.outputFrames * channels);
                this.totalOutputFrames += outputBytes;
                ((Buffer) this.buffer).limit(outputBytes);
                this.pendingOutput = this.buffer;
            }
        }

        // Each output buffer is returned once; the next call returns the empty buffer unless Sonic
        // has produced more.
        ByteBuffer result = this.pendingOutput;
        this.pendingOutput = Decoder2.EMPTY_BUFFER;

        return result;
    }

    @Override
    public boolean isActive() {
        // Active only when an output rate is set and speed or pitch differ from 1 by at least
        // 0.0001 or the rates differ; speed 1.00005 with equal rates is inactive.
        return this.outputFormat.sampleRate != -1 && (Math.abs(this.speed - 1.0F) >= 1.0E-4F || Math.abs(this.pitch - 1.0F) >= 1.0E-4F || this.outputFormat.sampleRate != this.inputFormat.sampleRate);
    }

    @Override
    public void reset() {
        this.speed = 1.0F;
        this.pitch = 1.0F;
        this.inputFormat = DecodeResult.NOT_SET;
        this.outputFormat = DecodeResult.NOT_SET;
        this.activeInputFormat = DecodeResult.NOT_SET;
        this.activeOutputFormat = DecodeResult.NOT_SET;
        this.buffer = Decoder2.EMPTY_BUFFER;
        this.shortBuffer = this.buffer.asShortBuffer();
        this.pendingOutput = Decoder2.EMPTY_BUFFER;
        this.pendingSampleRate = -1;
        this.pendingConfigure = false;
        this.sonic = null;
        this.totalInputFrames = 0L;
        this.totalOutputFrames = 0L;
        this.ended = false;
    }

    @Override
    public void queueEndOfStream() {
        Sonic sonic = this.sonic;
        if (sonic != null) {
            int inputFrames = sonic.inputFrames;
            float speed = sonic.speed;
            float pitch = sonic.pitch;
            float rateFactor = sonic.rate * pitch;
            // Output frames expected from what is still queued, rounded. With speed 2, pitch 1,
            // rate 1, 1000 input frames, no pending frames and 100 output frames: 100 + (1000 / 2
            // + 0) / 1 + 0.5 gives 600.
            int expectedOutputFrames = sonic.outputFrames + (int)(((float)inputFrames / (speed / pitch) + (float)sonic.pendingFrames) / rateFactor + 0.5F);
            sonic.inputBuffer = sonic.ensureCapacity(sonic.inputBuffer, inputFrames, sonic.overlapFrames * 2 + inputFrames);

            // Pad the input with silence so the remaining samples get processed
            for(int i = 0; i < sonic.overlapFrames * 2 * sonic.channels; ++i) {
                sonic.inputBuffer[i + inputFrames * sonic.channels] = 0;
            }

            // Two overlaps of silence let writeInput work through the last real samples.
            sonic.inputFrames += sonic.overlapFrames * 2;
            sonic.writeInput();
            // Output made from the silence beyond the expected length is cut off.
            if (sonic.outputFrames > expectedOutputFrames) {
                sonic.outputFrames = expectedOutputFrames;
            }

            sonic.inputFrames = 0;
            sonic.lastPeriod = 0;
            sonic.pendingFrames = 0;
        }

        // Ended is set even when there is no Sonic, and isEnded then returns true.
        this.ended = true;
    }

}
