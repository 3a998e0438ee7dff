/*
 * Decodes 32-bit MPEG audio frame headers using the standard bit layout: 11 sync bits, then
 * version, layer, bitrate index, sample-rate index, padding and channel mode fields.
 * FrameHeader.parse fills a mutable object with all derived values, while computeFrameSize and
 * getFrameSampleCount return one value and -1 for any header they reject. All three apply the same
 * rejection rules: missing sync, reserved version 1, reserved layer 0, bitrate index 0 or 15, and
 * sample-rate index 3. The lookup tables are indexed by the decoded fields.
 */
package app.core;

public final class Mp3Header {
    /**
     * Indexed by 3 - layerBits, so layer bits 3, 2 and 1 (Layer I, II, III) map to entries 0, 1
     * and 2.
     */
    public static final String[] MIME_TYPES = new String[]{"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};
    /**
     * MPEG-1 rates; parse and computeFrameSize halve them for version bits 2 and quarter them for
     * version bits 0.
     */
    public static final int[] SAMPLE_RATES = new int[]{44100, 48000, 32000};
    /**
     * Each bitrate table holds the 14 rates for indices 1 to 14 and is read at bitrateIndex - 1,
     * since indices 0 and 15 are rejected first.
     */
    public static final int[] BITRATES_LAYER1 = new int[]{32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000, 384000, 416000, 448000};
    public static final int[] BITRATES_LAYER2_V2 = new int[]{32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000, 224000, 256000};
    public static final int[] BITRATES_LAYER2 = new int[]{32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000, 384000};
    public static final int[] BITRATES_LAYER3 = new int[]{32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000, 320000};
    public static final int[] BITRATES_LAYER3_V2 = new int[]{8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000};

    /**
     * Mutable holder for one decoded header; its fields are overwritten on each successful parse.
     */
    public static final class FrameHeader {
        public int bitrate;
        public int channels;
        public String mimeType;
        public int sampleRate;
        public int samplesPerFrame;
        public int version;
        public int frameSize;

        /**
         * Expects the four header bytes packed most significant first, so the sync bits are the
         * top 11 bits of the int.
         */
        public boolean parse(int header) {
            boolean retValue = true;

            if (Mp3Header.isValidHeader(header)) {
                int versionShifted = header >>> 19;
                int versionBits = versionShifted & 3;
                if (versionBits != 1) {
                    int layerBits = (header >>> 17) & 3;
                    if (layerBits != 0) {
                        int bitrateIndex = (header >>> 12) & 15;
                        if (bitrateIndex != 0 && bitrateIndex != 15) {
                            int sampleRateIndex = (header >>> 10) & 3;
                            if (sampleRateIndex == 3)
                                retValue = false;
                            else {
                                // Reached only after every field passed validation, so a false
                                // return leaves the previous values in place.
                                this.version = versionBits;
                                this.mimeType = Mp3Header.MIME_TYPES[3 - layerBits];
                                this.sampleRate = Mp3Header.SAMPLE_RATES[sampleRateIndex];
                                if (versionBits == 2)
                                    this.sampleRate /= 2;
                                else if (versionBits == 0)
                                    this.sampleRate /= 4;

                                int padding = (header >>> 9) & 1;
                                this.samplesPerFrame = Mp3Header.getSampleCountFor(versionBits, layerBits);
                                if (layerBits == 3) {
                                    int[] bitrates = versionBits == 3 ? Mp3Header.BITRATES_LAYER1 : Mp3Header.BITRATES_LAYER2_V2;
                                    int layerBitrate = bitrates[bitrateIndex - 1];
                                    this.bitrate = layerBitrate;
                                    this.frameSize = ((layerBitrate * 12 / this.sampleRate) + padding) * 4;
                                } else {
                                    int coefficient = 144;
                                    if (versionBits == 3) {
                                        int[] bitrates = layerBits == 2 ? Mp3Header.BITRATES_LAYER2 : Mp3Header.BITRATES_LAYER3;
                                        int layerBitrate = bitrates[bitrateIndex - 1];
                                        this.bitrate = layerBitrate;
                                        // Example: MPEG-1 Layer III at 128000 bps and 44100 Hz
                                        // without padding gives 128000 * 144 / 44100 = 417 bytes
                                        // after integer division.
                                        this.frameSize = ((layerBitrate * 144) / this.sampleRate) + padding;
                                    } else {
                                        int layerBitrate = Mp3Header.BITRATES_LAYER3_V2[bitrateIndex - 1];
                                        this.bitrate = layerBitrate;
                                        if (layerBits == 1) {
                                            // MPEG-2 and 2.5 Layer III frames carry half as many
                                            // samples (576), so the coefficient halves to 72;
                                            // Layer II keeps 144.
                                            coefficient = 72;
                                        }
                                        this.frameSize = ((coefficient * layerBitrate) / this.sampleRate) + padding;
                                    }
                                }

                                // Channel mode 3 is single channel; every other mode counts as two
                                // channels.
                                this.channels = ((header >> 6) & 3) == 3 ? 1 : 2;
                            }
                        } else
                            retValue = false;
                    } else
                        retValue = false;
                } else
                    retValue = false;
            } else
                retValue = false;
            return retValue;
        }
    }

    /**
     * Same validation and arithmetic as FrameHeader.parse, returning only the frame length in
     * bytes, or -1.
     */
    public static int computeFrameSize(int header) {
        int frameSize = -1;
        if (!Mp3Header.isValidHeader(header) || ((header >>> 19) & 3) == 1) {
            return -1;
        }
        int layerBits = (header >>> 17) & 3;
        if (layerBits == 0) {
            return -1;
        }
        int bitrateIndex = (header >>> 12) & 15;
        if (bitrateIndex != 0 && bitrateIndex != 15) {
            int sampleRateIndex = (header >>> 10) & 3;
            if (sampleRateIndex == 3) {
                return -1;
            }
            int sampleRate = SAMPLE_RATES[sampleRateIndex];
            int versionBits = ((header >>> 19) & 3);
            if (versionBits == 2) {
                sampleRate /= 2;
            } else if (versionBits == 0) {
                sampleRate /= 4;
            }
            int padding = (header >>> 9) & 1;
            if (layerBits != 3) {
                int coefficient = 144;
                if (versionBits == 3) {
                    int bitrate = layerBits == 2 ? BITRATES_LAYER2[bitrateIndex - 1] : BITRATES_LAYER3[bitrateIndex - 1];
                    frameSize = (((bitrate * 144) / sampleRate) + padding);
                } else {
                    int bitrate = BITRATES_LAYER3_V2[bitrateIndex - 1];
                    if (layerBits == 1) {
                        coefficient = 72;
                    }
                    frameSize = (((coefficient * bitrate) / sampleRate) + padding);
                }
            } else {
                int bitrate = versionBits == 3 ? BITRATES_LAYER1[bitrateIndex - 1] : BITRATES_LAYER2_V2[bitrateIndex - 1];
                frameSize = (((((bitrate * 12) / sampleRate) + padding) * 4));
            }

            return frameSize;
        }
        return -1;

    }

    /**
     * Returns the samples per frame for a header that passes the same checks as parse, otherwise
     * -1.
     */
    public static int getFrameSampleCount(int header) {
        if (!Mp3Header.isValidHeader(header)) {
            return -1;
        }
        int versionShifted = header >>> 19;
        if ((versionShifted & 3) == 1) {
            return -1;
        }
        int layerShifted = header >>> 17;
        if ((layerShifted & 3) == 0) {
            return -1;
        }
        int bitrateShifted = header >>> 12;
        if ((bitrateShifted & 15) != 0 && (bitrateShifted & 15) != 15) {
            int sampleRateShifted = header >>> 10;
            return (sampleRateShifted & 3) != 3 ? Mp3Header.getSampleCountFor((versionShifted & 3), (layerShifted & 3)) : -1;
        }
        return -1;
    }

    /**
     * Layer bits 3 (Layer I) give 384 samples, 2 (Layer II) give 1152, and 1 (Layer III) give 1152
     * for MPEG-1 and 576 otherwise; layer 0 throws, so callers filter it out first.
     */
    public static int getSampleCountFor(int versionBits, int layerBits) {
        if (layerBits != 1) {
            if (layerBits != 2) {
                if (layerBits == 3) {
                    return 384;
                } else {
                    throw new IllegalArgumentException();
                }
            } else {
                return 1152;
            }
        } else {
            return versionBits == 3 ? 1152 : 576;
        }
    }

    /**
     * The mask -2097152 is 0xFFE00000; the header is accepted only if its top 11 bits, the frame
     * sync, are all ones.
     */
    public static boolean isValidHeader(int header) {
        return (header & -2097152) == -2097152;
    }
}
