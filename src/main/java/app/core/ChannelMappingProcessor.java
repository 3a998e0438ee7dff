/*
 * Reorders or selects the channels of 16-bit interleaved PCM audio. onConfigure checks the pending
 * channel map against the input format and decides whether the processor is active.
 * resetOutputOrder then copies the pending map into outputOrder, the map that queueInput reads.
 * For each input frame, queueInput copies the samples the map names into a fresh output buffer.
 * pendingOutputOrder must therefore be set before configuring, and resetOutputOrder must run
 * before queueInput, or requireNonNull throws.
 */
package app.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChannelMappingProcessor extends StreamBuffer {

    public int[] outputOrder;
    public int[] pendingOutputOrder;

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int[] outputChannels = Objects.requireNonNull(this.outputOrder);
        int position = inputBuffer.position();
        int limit = inputBuffer.limit();
        // Partial trailing bytes are dropped by the integer division. For example, 402 bytes of
        // stereo input at 4 bytes per frame gives 100 frames, and with 2-byte mono output frames
        // the output buffer is 200 bytes.
        int frameCount = (limit - position) / inputAudioFormat.bytesPerFrame;
        int outputSize = frameCount * outputAudioFormat.bytesPerFrame;
        ByteBuffer buffer = replaceOutputBuffer(outputSize);
        while (position < limit) {
            for (int channelIndex : outputChannels) {
                // Each sample is 2 bytes, so channel c of the current frame starts at position + 2
                // * c. Absolute reads leave the input position untouched until the loop ends. A
                // map of {1, 0} swaps left and right, and {0} keeps only the first channel.
                buffer.putShort(inputBuffer.getShort(position + 2 * channelIndex));
            }
            position += inputAudioFormat.bytesPerFrame;
        }
        ((Buffer) inputBuffer).position(limit);
        ((Buffer) buffer).flip();
    }

    @Override
    public void onReset() {
        // Clearing both maps leaves the processor unconfigured until a new pending map is
        // supplied.
        outputOrder = null;
        pendingOutputOrder = null;
    }

    @Override
    public SampleProcessor.DecodeResult onConfigure(SampleProcessor.DecodeResult inputAudioFormat) throws SampleProcessor.DecodeException {
        int[] outputChannels = pendingOutputOrder;
        if (outputChannels == null) {
            // With no pending map the processor passes audio through unchanged.
            return SampleProcessor.DecodeResult.NOT_APPLIED;
        }
        // Only 16-bit samples are handled.
        if (inputAudioFormat.encoding != 2) {
            throw new SampleProcessor.DecodeException(inputAudioFormat);
        }
        // The processor is active when the channel count changes or any entry differs from its
        // index. For example, {0, 1} on stereo input is the identity and returns NOT_APPLIED,
        // while {1, 0} or {0} is active.
        boolean active = inputAudioFormat.channelCount != outputChannels.length;
        for (int i = 0; i < outputChannels.length; i++) {
            int channelIndex = outputChannels[i];
            // Every map entry must name an existing input channel, or configuration fails with the
            // input format attached.
            if (channelIndex >= inputAudioFormat.channelCount) {
                throw new SampleProcessor.DecodeException(inputAudioFormat);
            }
            active |= (channelIndex != i);
        }
        // The output keeps the input sample rate, uses the map length as its channel count, and
        // stays at encoding 2.
        return active
                ? new SampleProcessor.DecodeResult(inputAudioFormat.sampleRate, outputChannels.length, 2)
                : SampleProcessor.DecodeResult.NOT_APPLIED;
    }

    @Override
    public void resetOutputOrder() {
        outputOrder = pendingOutputOrder;
    }
}
