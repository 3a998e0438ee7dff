/*
 * Parses a DTS elementary stream into samples for one TrackOutput. write runs a three-state
 * machine. State 0 scans byte by byte for any of four sync words, state 1 collects an 18-byte
 * header in frameBuffer, and state 2 streams the rest of the frame to the track. The header is
 * decoded into a Format only for the first frame, but every header sets frameSize and
 * frameDurationUs. onSetup must run before write, setPosition supplies the starting timestamp, and
 * stop returns the parser to scanning.
 */
package app.core;

import java.util.Arrays;

public final class DtsFrameReader implements Pipeline {

    /**
     * Holds exactly one 18-byte header; bytes 0 to 3 are the sync word copied in state 0.
     */
    public final ParsableByteArray frameBuffer;
    public final String language;

    /**
     * 0 scans for sync, 1 reads the header, 2 copies the frame payload; any other value makes
     * write throw.
     */
    public int state;

    /**
     * Bytes of the current frame seen so far, header included, so in state 2 it runs from 18 up to
     * frameSize.
     */
    public int bytesFilled;

    /**
     * The last four bytes read, shifted in one at a time and compared against the sync words.
     */
    public int syncWindow;

    public long frameDurationUs;

    public Format format;
    public int frameSize;
    public TrackOutput trackOutput;

    /**
     * The sentinel value means no timestamp is known; until setPosition supplies one, frames reach
     * the track as data without sample metadata.
     */
    public long pendingTimestampUs;

    public String trackId;

    public DtsFrameReader(String language) {
        this.frameBuffer = new ParsableByteArray(new byte[18]);
        this.state = 0;
        this.pendingTimestampUs = -9223372036854775807L;
        this.language = language;
    }

    @Override
    public void onSetup(TrackOutputProvider trackOutputProvider, PayloadReader.TrackIdGenerator idGenerator) {
        // A new id is generated first, so the format id and track id read next come from it.
        idGenerator.generateNewId();
        this.trackId = idGenerator.getFormatId();
        this.trackOutput = trackOutputProvider.createTrack(idGenerator.getTrackId(), 1);
    }

    @Override
    public void stop() {
        // Clearing syncWindow as well keeps bytes from before the reset from joining new bytes
        // into a false sync word.
        this.state = 0;
        this.bytesFilled = 0;
        this.syncWindow = 0;
        this.pendingTimestampUs = -9223372036854775807L;
    }

    @Override
    public void write(ParsableByteArray data) {
        // Throws if onSetup has not created the track yet.
        Assertions.checkNotNull(this.trackOutput);
        // Each pass handles one state and consumes what it can, so input split across calls
        // resumes where it stopped.
        while (data.bytesLeft() > 0) {
            switch (this.state) {
                case 0: {
                    // Look for one of the four DTS sync words (big/little endian, 16/14 bit).
                    boolean syncFound = false;
                    while (data.bytesLeft() > 0) {
                        // The window shifts left one byte, dropping its oldest byte, and the new
                        // byte fills the low eight bits.
                        this.syncWindow <<= 8;
                        int syncWord = this.syncWindow | data.readUnsignedByte();
                        this.syncWindow = syncWord;
                        if (syncWord == 2147385345 || syncWord == -25230976 || syncWord == 536864768 || syncWord == -14745368) {
                            byte[] header = this.frameBuffer.data;
                            header[0] = (byte) (syncWord >> 24 & 0xff);
                            header[1] = (byte) (syncWord >> 16 & 0xff);
                            header[2] = (byte) (syncWord >> 8 & 0xff);
                            header[3] = (byte) (syncWord & 0xff);
                            // The sync word counts as the header's first four bytes; clearing the
                            // window makes the next scan start fresh.
                            this.bytesFilled = 4;
                            this.syncWindow = 0;
                            syncFound = true;
                            break;
                        }
                    }
                    // If the input ran out without a match, the state stays 0 and the next call
                    // continues with the partial window.
                    if (syncFound) {
                        this.state = 1;
                    }
                    break;
                }
                case 1: {
                    byte[] header = this.frameBuffer.data;
                    // Copies only what is available and still needed, so a header split over
                    // several writes is assembled piece by piece.
                    int min = Math.min(data.bytesLeft(), 18 - this.bytesFilled);
                    System.arraycopy(data.data, data.position, header, this.bytesFilled, min);
                    data.position += min;
                    this.bytesFilled += min;
                    if (this.bytesFilled == 18) {
                        // The format is parsed from the first frame only and then kept; later
                        // headers do not change it.
                        if (this.format == null) {
                            String id = this.trackId;
                            String formatLanguage = this.language;
                            BitArray bitArray;
                            // A first byte of 127 means the header is read as is; other layouts
                            // are converted in a copy first.
                            if (header[0] == 127) {
                                bitArray = new BitArray(header);
                            } else {
                                // Converting a copy keeps frameBuffer raw, because the raw bytes
                                // are later sent to the track and used for the size fields.
                                byte[] bytes = Arrays.copyOf(header, header.length);
                                if (bytes[0] == -2 || bytes[0] == -1) {
                                    // Little endian: swap the bytes of each 16-bit word.
                                    for (int i = 0; i < bytes.length - 1; i += 2) {
                                        byte b = bytes[i];
                                        bytes[i] = bytes[i + 1];
                                        bytes[i + 1] = b;
                                    }
                                }
                                bitArray = new BitArray(bytes);
                                // After any swap, a first byte of 31 marks the 14-bit layout. The
                                // top 2 bits of each 16-bit word are dropped, and its 14 bits are
                                // written back contiguously into the same array.
                                if (bytes[0] == 31) {
                                    // 14-bit words: pack the 14 payload bits of every 16-bit word together.
                                    BitArray source = new BitArray(bytes);
                                    while (source.bitsLeft() >= 16) {
                                        source.skipBits(2);
                                        int value = source.readBits(14) & 0x3fff;
                                        // firstBits is how many of the 14 bits fit in the current
                                        // target byte; the mask keeps that byte's other bits
                                        // before the value's top bits are ORed in.
                                        int firstBits = Math.min(8 - bitArray.bitOffset, 14);
                                        int bitOffset = bitArray.bitOffset;
                                        int lowBits = 8 - bitOffset - firstBits;
                                        byte[] target = bitArray.data;
                                        int byteOffset = bitArray.byteOffset;
                                        target[byteOffset] = (byte) ((65280 >> bitOffset | (1 << lowBits) - 1) & target[byteOffset]);
                                        int remaining = 14 - firstBits;
                                        target[byteOffset] = (byte) (value >>> remaining << lowBits | target[byteOffset]);
                                        int index = byteOffset + 1;
                                        // Whole middle bytes are written while more than 8 bits
                                        // remain; the last partial byte is merged below, keeping
                                        // its low bits.
                                        while (remaining > 8) {
                                            byte[] middle = bitArray.data;
                                            remaining -= 8;
                                            middle[index] = (byte) (value >>> remaining);
                                            index++;
                                        }
                                        int shift = 8 - remaining;
                                        byte[] tail = bitArray.data;
                                        tail[index] &= (1 << shift) - 1;
                                        tail[index] = (byte) (((1 << remaining) - 1 & value) << shift | tail[index]);
                                        bitArray.skipBits(14);
                                        bitArray.assertValidOffset();
                                    }
                                }
                                // The BitArray is reset to read the converted bytes from their
                                // start, with the full length as its limit.
                                int length = bytes.length;
                                bitArray.data = bytes;
                                bitArray.byteOffset = 0;
                                bitArray.bitOffset = 0;
                                bitArray.byteLimit = length;
                            }
                            // Skips the leading header bits up to the 6-bit field used to look up
                            // the channel count.
                            bitArray.skipBits(60);
                            int channelCount = DtsUtil.CHANNELS_BY_AMODE[bitArray.readBits(6)];
                            int sampleRate = DtsUtil.SAMPLE_RATE_BY_SFREQ[bitArray.readBits(4)];
                            int rateIndex = bitArray.readBits(5);
                            int[] bitrates = DtsUtil.TWICE_BITRATE_KBPS_BY_RATE;
                            // An index past the table gives bitrate -1; otherwise the table holds
                            // twice the kbps, so an entry of 64 gives 64 * 1000 / 2 = 32000.
                            int bitrate = rateIndex >= bitrates.length ? -1 : bitrates[rateIndex] * 1000 / 2;
                            bitArray.skipBits(10);
                            // A nonzero 2-bit field adds one channel to the looked-up count.
                            int channels = channelCount + (bitArray.readBits(2) > 0 ? 1 : 0);
                            Format.FormatBuilder formatBuilder = new Format.FormatBuilder();
                            formatBuilder.id = id;
                            formatBuilder.sampleMimeType = "audio/vnd.dts";
                            formatBuilder.bitrate = bitrate;
                            formatBuilder.channelCount = channels;
                            formatBuilder.sampleRate = sampleRate;
                            formatBuilder.drmInitData = null;
                            formatBuilder.language = formatLanguage;
                            Format builtFormat = this.format = formatBuilder.build();
                            // The format reaches the track once, before any sample data.
                            this.trackOutput.setFormat(builtFormat);
                        }
                        // The raw first byte selects where the size bits lie, since each of the
                        // four layouts places the fields at different byte positions.
                        byte marker = header[0];
                        int size;
                        boolean fourteenBit;
                        if (marker == -2) {
                            // The size is a 14-bit field gathered from three bytes, plus one.
                            size = ((header[4] & 3) << 12 | (header[7] & 0xff) << 4 | (header[6] & 0xf0) >> 4) + 1;
                            fourteenBit = false;
                        } else if (marker == -1) {
                            size = ((header[7] & 3) << 12 | (header[6] & 0xff) << 4 | (header[9] & 0x3c) >> 2) + 1;
                            fourteenBit = true;
                        } else if (marker == 31) {
                            size = ((header[6] & 3) << 12 | (header[7] & 0xff) << 4 | (header[8] & 0x3c) >> 2) + 1;
                            fourteenBit = true;
                        } else {
                            size = ((header[5] & 3) << 12 | (header[6] & 0xff) << 4 | (header[7] & 0xf0) >> 4) + 1;
                            fourteenBit = false;
                        }
                        // In the 14-bit layouts the size is scaled by 16/14 to the stored byte
                        // count; for example, 14000 becomes 14000 * 16 / 14 = 16000.
                        if (fourteenBit) {
                            size = size * 16 / 14;
                        }
                        this.frameSize = size;
                        // The block-count field is split between highBits and lowBits, and
                        // (lowBits >> 2 | highBits) + 1 gives the blocks. At 32 samples per block,
                        // a field value of 15 at 48000 Hz gives 16 * 32 * 1000000 / 48000 = 10666
                        // microseconds.
                        int highBits;
                        int lowBits;
                        if (marker == -2) {
                            highBits = (header[5] & 1) << 6;
                            lowBits = header[4] & 0xfc;
                        } else if (marker == -1) {
                            highBits = (header[4] & 7) << 4;
                            lowBits = header[7] & 0x3c;
                        } else if (marker == 31) {
                            highBits = (header[5] & 7) << 4;
                            lowBits = header[6] & 0x3c;
                        } else {
                            highBits = (header[4] & 1) << 6;
                            lowBits = header[5] & 0xfc;
                        }
                        // Each block holds 32 samples.
                        this.frameDurationUs = (int) (((lowBits >> 2 | highBits) + 1) * 32 * 1000000L / this.format.sampleRate);
                        // The raw header is sent from its start as the first 18 bytes of the
                        // sample.
                        this.frameBuffer.setPosition(0);
                        this.trackOutput.sampleData(this.frameBuffer, 18);
                        this.state = 2;
                    }
                    break;
                }
                case 2: {
                    // bytesFilled already counts the 18 header bytes, so only the rest of the
                    // frame is copied, possibly over several writes.
                    int min2 = Math.min(data.bytesLeft(), this.frameSize - this.bytesFilled);
                    this.trackOutput.sampleData(data, min2);
                    this.bytesFilled += min2;
                    if (this.bytesFilled == this.frameSize) {
                        long timeUs = this.pendingTimestampUs;
                        // Without a known timestamp the frame's bytes reach the track, but no
                        // sample metadata is written and the timestamp does not advance.
                        if (timeUs != -9223372036854775807L) {
                            // The sample size given is the whole frame, header included, matching
                            // the bytes written for it.
                            this.trackOutput.sampleMetadata(timeUs, 1, this.frameSize, 0, null);
                            // Each completed frame moves the next timestamp forward by this
                            // frame's duration.
                            this.pendingTimestampUs += this.frameDurationUs;
                        }
                        // Back to scanning; the next frame must start with its own sync word.
                        this.state = 0;
                    }
                    break;
                }
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void drain() {
    }

    @Override
    public void setPosition(long timeUs, int flags) {
        // The sentinel is ignored, so passing it keeps the current timestamp.
        if (timeUs != -9223372036854775807L) {
            this.pendingTimestampUs = timeUs;
        }
    }
}
