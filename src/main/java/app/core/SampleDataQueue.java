/*
 * Stores sample bytes in a singly linked chain of fixed-size blocks, each covering a range of
 * absolute stream positions. Writers call reserveWritable, fill the returned room, then
 * postAppend. Readers copy bytes out by position with copyFromRolling, and readEncryptionData
 * unpacks an encrypted sample's header before its payload. discardTo gives finished blocks back to
 * the shared Allocator. firstAllocationNode, readAllocationNode and writeAllocationNode all point
 * into the same chain, and their start positions never decrease.
 */
package app.core;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Objects;

public class SampleDataQueue {
    public final Allocator allocator;
    public final int allocationSize;
    public AllocationNode firstAllocationNode;
    public AllocationNode readAllocationNode;
    public final ParsableByteArray scratch;
    /**
     * Despite its name, counts the bytes appended so far; reserveWritable and postAppend compare
     * it with the write block's end position.
     */
    public long totalBytesRead;
    public AllocationNode writeAllocationNode;

    /**
     * One block of the chain. It covers positions from startPosition (inclusive) to endPosition
     * (exclusive) and gets its ByteChunk the first time a write reserves room in it.
     */
    public static final class AllocationNode {
        public ByteChunk allocation;
        public final long endPosition;
        public boolean initialized;
        public AllocationNode next;
        public final long startPosition;

        public AllocationNode(long startPosition, int allocationLength) {
            this.startPosition = startPosition;
            this.endPosition = startPosition + allocationLength;
        }

        public int translateOffset(long position) {
            // Maps an absolute position to an index in the chunk's backing array. Example: start
            // 65536, chunk offset 0, position 65600 gives index 64.
            return ((int) (position - this.startPosition)) + this.allocation.offset;
        }
    }

    public SampleDataQueue(Allocator allocator) {
        this.allocator = allocator;
        this.allocationSize = allocator.individualAllocationLength;
        this.scratch = new ParsableByteArray(32);
        // The chain starts as one empty block at position 0, shared by all three pointers.
        AllocationNode node = new AllocationNode(0L, this.allocationSize);
        this.firstAllocationNode = node;
        this.readAllocationNode = node;
        this.writeAllocationNode = node;
    }

    /**
     * Copies i bytes starting at position j into the ByteBuffer, crossing block boundaries as
     * needed. It returns the block where copying stopped, so the caller can resume without walking
     * the chain again. The chain must already cover j through j + i. Example: block size 100, j =
     * 90, i = 30 copies 10 bytes from block [0,100) and 20 from [100,200), then returns [100,200).
     */
    public static AllocationNode copyFromRolling(AllocationNode allocationNode, long j, ByteBuffer byteBuffer, int i) {
        int min;
        // Skip ahead to the node that holds the position.
        for (; j >= allocationNode.endPosition; allocationNode = allocationNode.next) {
        }
        while (i > 0) {
            min = Math.min(i, (int) (allocationNode.endPosition - j));
            byteBuffer.put(allocationNode.allocation.data, allocationNode.translateOffset(j), min);
            i -= min;
            j += (long) min;
            if (j == allocationNode.endPosition) {
                // Moving on only after the whole block is used keeps the next pass's
                // translateOffset inside the new block.
                allocationNode = allocationNode.next;
            }
        }
        return allocationNode;
    }

    /**
     * Reads one sample's payload into buffer and returns the block where reading stopped. When
     * buffer.isWithinMaxCapacity() is true, it first parses a header at info.offset: a signal
     * byte, the IV, and an optional subsample table. It fills the IV into buffer.scratch and the
     * framework MediaCodec.CryptoInfo, then moves info.offset and info.size past the header.
     */
    public static AllocationNode readEncryptionData(AllocationNode allocationNode, GrowableByteBuffer buffer, SampleMetadata.Info info, ParsableByteArray parsableByteArray) {
        if (buffer.isWithinMaxCapacity()) {
            long offset = info.offset;
            int subsampleCount = 1;
            parsableByteArray.reset(1);
            AllocationNode signalNode = copyFromRolling(allocationNode, offset, parsableByteArray.data, 1);
            long position = offset + 1L;
            byte[] data = parsableByteArray.data;
            byte signalByte = data[0];
            // The top bit of the signal byte marks a subsample table and the low 7 bits give the
            // IV length. Example: 0x88 means subsamples with an 8-byte IV; 0x08 means an 8-byte IV
            // and no table.
            boolean subsampleEncryption = (signalByte & 0x80) != 0;
            int ivSize = signalByte & 0x7f;
            CryptoInfo cryptoInfo = buffer.scratch;
            byte[] iv = cryptoInfo.iv;
            if (iv == null) {
                cryptoInfo.iv = new byte[16];
            } else {
                // The IV array is 16 bytes and is zeroed before ivSize bytes are copied to its
                // start, so a shorter IV leaves zero bytes behind it rather than data from the
                // last sample.
                Arrays.fill(iv, (byte) 0);
            }
            allocationNode = copyFromRolling(signalNode, position, cryptoInfo.iv, ivSize);
            position += ivSize;
            if (subsampleEncryption) {
                parsableByteArray.reset(2);
                allocationNode = copyFromRolling(allocationNode, position, parsableByteArray.data, 2);
                position += 2L;
                subsampleCount = parsableByteArray.readUnsignedShort();
            }
            int[] clearSizes = cryptoInfo.clearSizes;
            // The size arrays are reused when large enough; only a too-short array is replaced, so
            // steady playback avoids allocating.
            if (clearSizes == null || clearSizes.length < subsampleCount) {
                clearSizes = new int[subsampleCount];
            }
            int[] encryptedSizes = cryptoInfo.encryptedSizes;
            if (encryptedSizes == null || encryptedSizes.length < subsampleCount) {
                encryptedSizes = new int[subsampleCount];
            }
            if (subsampleEncryption) {
                // Each table entry takes 6 bytes: a 2-byte clear count, then a 4-byte encrypted
                // count.
                int subsampleDataLength = subsampleCount * 6;
                parsableByteArray.reset(subsampleDataLength);
                allocationNode = copyFromRolling(allocationNode, position, parsableByteArray.data, subsampleDataLength);
                position += (long) subsampleDataLength;
                parsableByteArray.setPosition(0);
                for (int index = 0; index < subsampleCount; index++) {
                    clearSizes[index] = parsableByteArray.readUnsignedShort();
                    encryptedSizes[index] = parsableByteArray.readUnsignedIntToInt();
                }
            } else {
                clearSizes[0] = 0;
                // With no table, the whole rest of the sample is one encrypted subsample. Example:
                // size 1000 with signal 0x08 uses 1 + 8 = 9 header bytes, so encryptedSizes[0] is
                // 991.
                encryptedSizes[0] = info.size - ((int) (position - info.offset));
            }
            CryptoData cryptoData = info.cryptoData;
            int sdkInt = ByteUtils.sdkInt;
            byte[] key = cryptoData.key;
            byte[] ivData = cryptoInfo.iv;
            int mode = cryptoData.mode;
            int encryptedBlocks = cryptoData.encryptedBlocks;
            int clearBlocks = cryptoData.clearBlocks;
            cryptoInfo.numSubSamples = subsampleCount;
            cryptoInfo.clearSizes = clearSizes;
            cryptoInfo.encryptedSizes = encryptedSizes;
            cryptoInfo.key = key;
            cryptoInfo.iv = ivData;
            cryptoInfo.mode = mode;
            cryptoInfo.encryptedBlocks = encryptedBlocks;
            cryptoInfo.clearBlocks = clearBlocks;
            MediaCodec.CryptoInfo frameworkCryptoInfo = cryptoInfo.frameworkCryptoInfo;
            frameworkCryptoInfo.numSubSamples = subsampleCount;
            frameworkCryptoInfo.numBytesOfClearData = clearSizes;
            frameworkCryptoInfo.numBytesOfEncryptedData = encryptedSizes;
            frameworkCryptoInfo.key = key;
            frameworkCryptoInfo.iv = ivData;
            frameworkCryptoInfo.mode = mode;
            // The encryption pattern is set only on API 24 and above, where MediaCodec.CryptoInfo
            // supports it.
            if (ByteUtils.sdkInt >= 24) {
                CryptoInfo.PatternHolder patternHolder = cryptoInfo.patternHolder;
                Objects.requireNonNull(patternHolder);
                patternHolder.pattern.set(encryptedBlocks, clearBlocks);
                patternHolder.frameworkCryptoInfo.setPattern(patternHolder.pattern);
            }
            long infoOffset = info.offset;
            int bytesRead = (int) (position - infoOffset);
            // Moves past the header bytes just read, so the payload steps below start at the
            // sample data.
            info.offset = infoOffset + bytesRead;
            info.size -= bytesRead;
        }
        // When buffer.isEncrypted() is true, the sample is split in two: a 4-byte length, that
        // many bytes into buffer.data, and the rest into auxBuffer. Example: with 500 bytes left
        // and a length of 300, 4 bytes go to the prefix, 300 to data and 196 to auxBuffer.
        if (buffer.isEncrypted()) {
            parsableByteArray.reset(4);
            AllocationNode sizeNode = copyFromRolling(allocationNode, info.offset, parsableByteArray.data, 4);
            int sampleSize = parsableByteArray.readUnsignedIntToInt();
            info.offset += 4L;
            info.size -= 4;
            buffer.ensureCapacity(sampleSize);
            AllocationNode dataNode = copyFromRolling(sizeNode, info.offset, buffer.data, sampleSize);
            info.offset += (long) sampleSize;
            int remaining = info.size - sampleSize;
            info.size = remaining;
            ByteBuffer auxBuffer = buffer.auxBuffer;
            // An existing auxBuffer is cleared and reused when it can hold the remaining bytes;
            // otherwise a buffer of exactly that size is allocated.
            if (auxBuffer != null && auxBuffer.capacity() >= remaining) {
                ((Buffer) buffer.auxBuffer).clear();
            } else {
                buffer.auxBuffer = ByteBuffer.allocate(remaining);
            }
            return copyFromRolling(dataNode, info.offset, buffer.auxBuffer, info.size);
        }
        buffer.ensureCapacity(info.size);
        return copyFromRolling(allocationNode, info.offset, buffer.data, info.size);
    }

    public void discardTo(long j) {
        // A position of -1 means there is nothing to discard.
        if (j != -1) {
            // Frees each block that ends at or before j. Example: block size 100 and j = 250 free
            // [0,100) and [100,200), leaving [200,300) first.
            while (j >= this.firstAllocationNode.endPosition) {
                Allocator allocator2 = this.allocator;
                ByteChunk chunk = this.firstAllocationNode.allocation;
                // The allocator is shared, so its scratch array is filled and released under the
                // allocator's lock.
                synchronized (allocator2) {
                    ByteChunk[] scratchArray = allocator2.scratchArray;
                    scratchArray[0] = chunk;
                    allocator2.release(scratchArray);
                }
                AllocationNode allocationNode = this.firstAllocationNode;
                // Clearing the chunk and next links lets the freed block be collected and keeps it
                // from holding the rest of the chain.
                allocationNode.allocation = null;
                AllocationNode allocationNode2 = allocationNode.next;
                allocationNode.next = null;
                this.firstAllocationNode = allocationNode2;
            }
            // Keeps the read pointer from staying on a block that was just freed.
            if (this.readAllocationNode.startPosition < this.firstAllocationNode.startPosition) {
                this.readAllocationNode = this.firstAllocationNode;
            }
        }
    }

    /**
     * Makes sure the write block has backing memory and returns how many of the i requested bytes
     * fit before that block ends. Example: block [0,100) with 70 bytes appended and i = 50 returns
     * 30.
     */
    public final int reserveWritable(int i) {
        ByteChunk chunk;
        AllocationNode allocationNode = this.writeAllocationNode;
        // Memory is attached lazily. Taking a chunk also links a fresh, unbacked successor block,
        // so the chain always extends one block past the last block written.
        if (!allocationNode.initialized) {
            Allocator allocator = this.allocator;
            synchronized (allocator) {
                int i2 = allocator.allocatedCount + 1;
                allocator.allocatedCount = i2;
                int i3 = allocator.availableCount;
                // A pooled chunk is reused when one is free, and its pool slot is nulled.
                // Otherwise a new chunk of the allocator's block size is created. allocatedCount
                // grows either way.
                if (i3 > 0) {
                    ByteChunk[] availableAllocations = allocator.availableAllocations;
                    int i4 = i3 - 1;
                    allocator.availableCount = i4;
                    chunk = availableAllocations[i4];
                    Objects.requireNonNull(chunk);
                    allocator.availableAllocations[allocator.availableCount] = null;
                } else {
                    chunk = new ByteChunk(new byte[allocator.individualAllocationLength], 0);
                }
            }
            AllocationNode allocationNode2 = new AllocationNode(this.writeAllocationNode.endPosition, this.allocationSize);
            allocationNode.allocation = chunk;
            allocationNode.next = allocationNode2;
            allocationNode.initialized = true;
        }
        return Math.min(i, (int) (this.writeAllocationNode.endPosition - this.totalBytesRead));
    }

    /**
     * Records bytes just written and moves the write pointer to the next block once the current
     * one is exactly full. length must not exceed what reserveWritable returned, or the total
     * could pass the block end and the pointer would never advance.
     */
    public final void postAppend(int length) {
        long total = this.totalBytesRead += (long) length;
        AllocationNode allocationNode = this.writeAllocationNode;
        if (total == allocationNode.endPosition) {
            this.writeAllocationNode = allocationNode.next;
        }
    }

    /**
     * Same walk as the ByteBuffer version, but it fills bArr from index 0. i - i2 is the number of
     * bytes already copied.
     */
    public static AllocationNode copyFromRolling(AllocationNode allocationNode, long j, byte[] bArr, int i) {
        // Skip ahead to the node that holds the position.
        for (; j >= allocationNode.endPosition; allocationNode = allocationNode.next) {
        }
        int i2 = i;
        while (i2 > 0) {
            int min = Math.min(i2, (int) (allocationNode.endPosition - j));
            System.arraycopy(allocationNode.allocation.data, allocationNode.translateOffset(j), bArr, i - i2, min);
            i2 -= min;
            j += (long) min;
            if (j == allocationNode.endPosition) {
                allocationNode = allocationNode.next;
            }
        }
        return allocationNode;
    }
}
