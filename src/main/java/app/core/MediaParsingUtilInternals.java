/*
 * Gathers static helpers that share no state: two billing queries that turn callback replies into
 * a deferred result awaited through a coroutine continuation, byte-level readers for media data
 * held in a ParsableByteArray or pulled from an ExtractorInput, RecyclerView layout-manager
 * queries, and log wrappers. The readers advance the buffer or input as they go, so callers must
 * hand them data positioned at the structure to read. readSeiPayloads splits messages with
 * readVarLength and passes caption payloads to readCeaUserData, getPsshData builds on
 * parsePsshAtom, and getAccumulatedSpanInLine builds on getGroupIndex and getSpanSize. Each log
 * helper derives its tag through getLogTag and writes only when Log.isLoggable allows the level.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.google.android.gms.internal.play_billing.zza;
import com.google.android.gms.internal.play_billing.zzp;

import java.io.EOFException;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.checkerframework.dataflow.qual.Pure;
import kotlin.jvm.internal.Intrinsics;

public final class MediaParsingUtilInternals {

    /**
     * Every failed check reports through one SkuDetailsCallback that completes the deferred
     * created first, and the method ends by awaiting that deferred through the continuation. A
     * client that is not ready gets SERVICE_DISCONNECTED, an empty SKU type DEVELOPER_ERROR and a
     * null SKU list ITEM_UNAVAILABLE, all without submitting work. A non-null but empty list
     * passes the checks and submits a query with no Sku entries.
     */
    @RecentlyNonNull
    public static final Object querySkuDetails(@RecentlyNonNull BillingClientContext billingClientContext, @RecentlyNonNull final QueryParams queryParams, @RecentlyNonNull Continuation2<? super SkuDetailsResult> continuation2) {
        CompletableDeferred CompletableDeferred$default = CompletableDeferredKt.CompletableDeferred$default(null, 1);
        SkuDetailsCallback skuDetailsCallback = new SkuDetailsCallback(CompletableDeferred$default);
        // Readiness is tested first, so the parameters are not examined while the client is
        // disconnected.
        if (!((BillingClientImpl) billingClientContext).isReady()) {
            skuDetailsCallback.onSkuDetailsResponse(BillingResponseCode.SERVICE_DISCONNECTED, null);
        } else {
            String str = queryParams.name;
            List<String> list = queryParams.keys;
            if (TextUtils.isEmpty(str)) {
                zza.zzk("BillingClient", "Please fix the input params. SKU type can't be empty.");
                skuDetailsCallback.onSkuDetailsResponse(BillingResponseCode.DEVELOPER_ERROR, null);
            } else if (list != null) {
                ArrayList skuDetailImtList = new ArrayList();

                // Each SKU is wrapped as an Sku in input order; an empty entry throws
                // IllegalArgumentException before anything is submitted, and the entries built so
                // far are dropped.
                for (String sku : list) {
                    if (!TextUtils.isEmpty(sku)) {
                        skuDetailImtList.add(new Sku(sku));
                    } else {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                }

                BillingClientImpl billingClientImplContext = ((BillingClientImpl) billingClientContext);
                // The query task and the TimeoutCallback, armed with a 30000 ms limit, are given
                // the same callback, and the client's executor is passed along for running them.
                Object submitTask = billingClientImplContext.submitTask(
                        new QuerySkuDetailsTask(billingClientImplContext, str, skuDetailImtList, skuDetailsCallback),
                        30000L, new TimeoutCallback(skuDetailsCallback), billingClientImplContext.getExecutor());
                // A null handle means the task was not scheduled, so the client's current error
                // code is reported at once and the awaiting caller still receives a reply.
                if (submitTask == null) {
                    skuDetailsCallback.onSkuDetailsResponse(billingClientImplContext.getErrorCode(), null);
                }
            } else {
                zza.zzk("BillingClient", "Please fix the input params. The list of SKUs can't be empty - set SKU list or SkuWithOffer list.");
                skuDetailsCallback.onSkuDetailsResponse(BillingResponseCode.ITEM_UNAVAILABLE, null);
            }
        }
        return ((DeferredImpl) CompletableDeferred$default).awaitResult(continuation2);
    }

    /**
     * Walks consecutive SEI messages until at most one byte is left; each begins with a type and a
     * size, both coded by readVarLength. Only type 4 messages of at least 8 bytes are inspected,
     * and only those passing the header checks reach readCeaUserData; all others are skipped by
     * their size. Each output in outputs receives each caption payload.
     */
    public static void readSeiPayloads(long timeUs, ParsableByteArray seiBuffer, TrackOutput[] outputs) {
        while (true) {
            // Two bytes are the least that can hold a type and a size.
            boolean isSeiMessageValid = seiBuffer.bytesLeft() > 1;
            if (!isSeiMessageValid) {
                return;
            }
            int readVarLength = readVarLength(seiBuffer);
            int readVarLength2 = readVarLength(seiBuffer);
            // The end of the payload is fixed before its body is read, so the jump at the loop's
            // end skips any bytes that the checks or readCeaUserData left unread.
            int position = seiBuffer.position + readVarLength2;
            // A size of -1 means the bytes ran out while reading it; either that or a size past
            // the buffer end sends the position to limit, after which no bytes remain and the loop
            // ends.
            if (readVarLength2 == -1 || readVarLength2 > seiBuffer.bytesLeft()) {
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                position = seiBuffer.limit;
            } else if (readVarLength == 4 && readVarLength2 >= 8) {
                int readUnsignedByte = seiBuffer.readUnsignedByte();
                int readUnsignedShort = seiBuffer.readUnsignedShort();
                // The extra 4-byte int is read only in the 49 case; any other value leaves readInt
                // at 0 and the check on it is not applied.
                int readInt = readUnsignedShort == 49 ? seiBuffer.readInt() : 0;
                int readUnsignedByte2 = seiBuffer.readUnsignedByte();
                // In the 47 case one more byte precedes the caption data and is skipped.
                if (readUnsignedShort == 47) {
                    seiBuffer.skipBytes(1);
                }
                // The payload counts as captions only when the first byte is 181, the short is 49
                // or 47 and the next byte is 3; in the 49 case the int must also equal 1195456820.
                boolean isCaption = readUnsignedByte == 181 && (readUnsignedShort == 49 || readUnsignedShort == 47) && readUnsignedByte2 == 3;
                if (readUnsignedShort == 49) {
                    isCaption &= readInt == 1195456820;
                }
                if (isCaption) {
                    readCeaUserData(timeUs, seiBuffer, outputs);
                }
            }
            seiBuffer.setPosition(position);
        }
    }

    /**
     * The throwable is written with the message only when level 6 (Log.ERROR) is loggable for the
     * derived tag.
     */
    public static void logError(String str, String str2, Throwable th) {
        String logTag = getLogTag(str);
        if (Log.isLoggable(logTag, 6)) {
            Log.e(logTag, str2, th);
        }
    }

    /**
     * Adds to i the span size of each position before positionIndex, walking backward while
     * getGroupIndex still returns previousGroupIndex, and stops at the first position in another
     * group or below 0. Because getSpanSize returns 1, the result is i plus the number of such
     * positions: with i = 2, positionIndex 5 and positions 4 and 3 in the group but 2 outside it,
     * the result is 4.
     */
    public static final int getAccumulatedSpanInLine(RecyclerView.LayoutManager layoutManager, int i, int positionIndex, int previousGroupIndex) {
        Intrinsics.checkNotNull(layoutManager, "$this$getAccumulatedSpanInLine");

        int accumulatedSpanInLine = i;

        int pos = positionIndex;
        while (true) {
            // Decrementing before the check means positionIndex itself is never counted.
            pos -= 1;
            if (pos < 0) {
                break;
            }
            if (getGroupIndex(layoutManager, pos) != previousGroupIndex) {
                break;
            }
            accumulatedSpanInLine += getSpanSize(layoutManager, pos);
        }
        return accumulatedSpanInLine;
    }

    /**
     * For a GridLayoutManager counts the indices j from 0 to i - 1 that are divisible by the span
     * count, which is i divided by the span count rounded up: i = 7 with 3 spans counts 0, 3 and
     * 6, giving 3. Other layout managers get i back unchanged, and an i of 0 or less gives 0 for a
     * grid.
     */
    public static final int getGroupCount(RecyclerView.LayoutManager layoutManager, int i) {
        Intrinsics.checkNotNull(layoutManager, "$this$getGroupCount");
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridlayoutmanager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridlayoutmanager.mSpanSizeLookup;
            int spanCount = gridlayoutmanager.mSpanCount;
            int color = 0;
            for (int j = 0; j < i; j++) {
                Objects.requireNonNull((GridLayoutManager.DefaultSpanSizeLookup) spanSizeLookup);
                if (j % spanCount == 0) {
                    color++;
                }
            }
            i = color;
        }
        return i;
    }

    /**
     * Sums bytes while each one is 255; the first byte below 255 is added and ends the value, so
     * FF FF 10 reads as 255 + 255 + 16 = 526. Running out of bytes at any point returns -1 and
     * drops the partial sum.
     */
    public static int readVarLength(ParsableByteArray parsableByteArray) {
        int i = 0;
        while (true) {
            if (parsableByteArray.bytesLeft() == 0) {
                return -1;
            }
            int readUnsignedByte = parsableByteArray.readUnsignedByte();
            i += readUnsignedByte;
            if (readUnsignedByte != 255) {
                return i;
            }
        }
    }

    /**
     * Reads a chunked header: the first chunk id must be 1380533830 and the next four bytes
     * 1463899717, otherwise null is returned. Chunks are then skipped by their declared size until
     * id 1718449184 appears, whose body holds six little-endian fields and optional extra bytes.
     * One 16-byte ParsableByteArray serves as scratch space for every read.
     */
    public static WavHeader readWavHeader(ExtractorInput extractorInput) throws IOException {
        byte[] bArr;
        Objects.requireNonNull(extractorInput);
        ParsableByteArray parsableByteArray = new ParsableByteArray(16);
        if (ChunkHeaderReader.peek(extractorInput, parsableByteArray).id != 1380533830) {
            return null;
        }
        // The four bytes land at the start of the scratch array, so the position is reset to 0
        // before they are read as one int.
        extractorInput.readFully(parsableByteArray.data, 0, 4);
        parsableByteArray.setPosition(0);
        int readInt = parsableByteArray.readInt();
        if (readInt != 1463899717) {
            Log.e("WavHeaderReader", "Unsupported RIFF format: " + readInt);
            return null;
        }
        ChunkHeaderReader peek = ChunkHeaderReader.peek(extractorInput, parsableByteArray);
        while (peek.id != 1718449184) {
            extractorInput.skipFully((int) peek.size);
            peek = ChunkHeaderReader.peek(extractorInput, parsableByteArray);
        }
        // The fixed fields take 16 bytes, so a shorter chunk fails the state check.
        Assertions.checkState(peek.size >= 16);
        extractorInput.readFully(parsableByteArray.data, 0, 16);
        parsableByteArray.setPosition(0);
        // Fields are read in the order WavHeader's constructor takes them: two unsigned shorts,
        // two ints, then two unsigned shorts.
        int readLittleEndianUnsignedShort = parsableByteArray.readLittleEndianUnsignedShort();
        int readLittleEndianUnsignedShort2 = parsableByteArray.readLittleEndianUnsignedShort();
        int readLittleEndianInt = parsableByteArray.readLittleEndianInt();
        int readLittleEndianInt2 = parsableByteArray.readLittleEndianInt();
        int readLittleEndianUnsignedShort3 = parsableByteArray.readLittleEndianUnsignedShort();
        int readLittleEndianUnsignedShort4 = parsableByteArray.readLittleEndianUnsignedShort();
        // Bytes after the 16 fixed ones are read as extra data: a chunk size of 18 yields a 2-byte
        // array, while exactly 16 yields the shared CommonByteArrays.EMPTY.
        int i = ((int) peek.size) - 16;
        if (i > 0) {
            byte[] bArr2 = new byte[i];
            extractorInput.readFully(bArr2, 0, i);
            bArr = bArr2;
        } else {
            bArr = CommonByteArrays.EMPTY;
        }
        return new WavHeader(readLittleEndianUnsignedShort, readLittleEndianUnsignedShort2, readLittleEndianInt, readLittleEndianInt2, readLittleEndianUnsignedShort3, readLittleEndianUnsignedShort4, bArr);
    }

    /**
     * The first byte gates everything: with bit 64 clear nothing more is read. Otherwise one byte
     * is skipped and the low five bits times 3 give the byte count, so a first byte of 69 gives 5
     * * 3 = 15 bytes. Sample metadata with flag 1 is written unless j equals the
     * -9223372036854775807 sentinel that readTimestamp returns when no time can be read.
     */
    public static void readCeaUserData(long j, ParsableByteArray parsableByteArray, TrackOutput[] trackOutputArr) {
        int readUnsignedByte = parsableByteArray.readUnsignedByte();
        boolean z = (readUnsignedByte & 64) != 0;
        if (z) {
            parsableByteArray.skipBytes(1);
            int i = (readUnsignedByte & 31) * 3;
            int position = parsableByteArray.position;
            for (TrackOutput format : trackOutputArr) {
                // All outputs read from the same buffer, so the saved start is restored before
                // each sampleData call and every output gets the same bytes.
                parsableByteArray.setPosition(position);
                format.sampleData(parsableByteArray, i);
                if (j != -9223372036854775807L) {
                    format.sampleMetadata(j, 1, i, 0, null);
                }
            }
        }
    }

    /**
     * z is passed on as the allow-end flag; an EOFException becomes false when z is true and is
     * rethrown when it is false.
     */
    public static boolean readFullyOptionally(ExtractorInput extractorInput, byte[] bArr, int i, int i2, boolean z) throws IOException {
        try {
            return extractorInput.readFullyInternal(bArr, i, i2, z);
        } catch (EOFException e) {
            if (z) {
                return false;
            }
            throw e;
        }
    }

    /**
     * Returns i unchanged unless the manager is a GridLayoutManager with a span size lookup, in
     * which case the lookup's do__2 result for i and the span count is returned.
     */
    public static final int getGroupIndex(RecyclerView.LayoutManager layoutManager, int i) {
        Intrinsics.checkNotNull(layoutManager, "$this$getGroupIndex");
        if (!(layoutManager instanceof GridLayoutManager)) {
            layoutManager = null;
        }
        GridLayoutManager gridlayoutmanager = (GridLayoutManager) layoutManager;
        if (gridlayoutmanager != null) {
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridlayoutmanager.mSpanSizeLookup;
            if (spanSizeLookup != null) {
                i = spanSizeLookup.do__2(i, ((GridLayoutManager) layoutManager).mSpanCount);
            }
        }
        return i;
    }

    /**
     * Tags are read back to back from the input; only the first is handed to an Id3Decoder, built
     * with null when z is true and with Id3FrameDecoder.INSTANCE otherwise, and every tag's full
     * length is totalled in i2. The walk ends at the end of input or at the first 10 bytes not
     * starting with 4801587, and null is returned when nothing was decoded or the decoded metadata
     * has no entries.
     */
    public static Metadata readId3Metadata(ExtractorInput extractorInput, boolean z) throws IOException {
        Metadata metadata = null;
        Id3FrameDecoder instance;
        if (z) {
            instance = null;
        } else {
            int id3FrameDecoder = Id3Decoder.DEFAULT_FLAGS;
            instance = Id3FrameDecoder.INSTANCE;
        }
        ParsableByteArray parsableByteArray = new ParsableByteArray(10);
        int i2 = 0;
        // Walk consecutive ID3 tags, decoding only the first one
        while (true) {
            try {
                // Reaching the end while reading a header ends the walk quietly rather than
                // failing.
                extractorInput.readFully(parsableByteArray.data, 0, 10);
            } catch (EOFException e) {
                break;
            }
            parsableByteArray.setPosition(0);
            if (parsableByteArray.readUnsignedInt24() != 4801587) {
                break;
            }
            // Three bytes between the marker and the size field are skipped.
            parsableByteArray.skipBytes(3);
            // The stored size is synchsafe and counts only the body, so the header's 10 bytes are
            // added: a body of 1000 bytes makes a 1010-byte tag.
            int readSynchSafeInt = parsableByteArray.readSynchSafeInt();
            int i3 = readSynchSafeInt + 10;
            if (metadata == null) {
                byte[] bArr = new byte[i3];
                // The decoder needs header and body in one array, so the header already read is
                // copied to its front and the body is read in after it.
                System.arraycopy(parsableByteArray.data, 0, bArr, 0, 10);
                extractorInput.readFully(bArr, 10, readSynchSafeInt);
                metadata = new Id3Decoder(instance).decode(bArr, i3);
            } else {
                extractorInput.skipFully(readSynchSafeInt);
            }
            i2 = i3 + i2;
        }
        // After the walk the peek offset is cleared and i2, the summed length of all tags seen, is
        // skipped.
        extractorInput.resetPeekPosition();
        extractorInput.skipFully(i2);
        if (metadata != null && metadata.entries.length != 0) {
            return metadata;
        }
        return null;
    }

    /**
     * The message is formatted with its one argument only when level 3 (Log.DEBUG) is loggable, so
     * no formatting work is done otherwise.
     */
    public static void logDebug(String str, String str2, Object obj) {
        String logTag = getLogTag(str);
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, String.format(str2, obj));
        }
    }

    /**
     * Checks a 7-byte header start: one type byte equal to i followed by the six bytes of
     * "vorbis". With z true a failure returns false, with z false it throws ParserException. Bytes
     * are consumed as they are compared, so a failed byte comparison leaves the position partway
     * through the header.
     */
    public static boolean checkVorbisHeader(int i, ParsableByteArray parsableByteArray, boolean z) throws ParserException {
        if (parsableByteArray.bytesLeft() < 7) {
            if (z) {
                return false;
            }
            throw MessageUtil.newParserException(29, "too short header: ", parsableByteArray.bytesLeft(), null);
        } else if (parsableByteArray.readUnsignedByte() != i) {
            if (z) {
                return false;
            }
            String hexString = Integer.toHexString(i);
            throw ParserException.fromCause(new StringBuilder(String.valueOf(hexString).length() + 20).append("expected header type ").append(hexString).toString(), (Throwable) null);
        } else if (parsableByteArray.readUnsignedByte() == 118 && parsableByteArray.readUnsignedByte() == 111 && parsableByteArray.readUnsignedByte() == 114 && parsableByteArray.readUnsignedByte() == 98 && parsableByteArray.readUnsignedByte() == 105 && parsableByteArray.readUnsignedByte() == 115) {
            return true;
        } else {
            if (z) {
                return false;
            }
            throw ParserException.fromCause("expected characters 'vorbis'", (Throwable) null);
        }
    }

    /**
     * Prefixes "TRuntime." to the name; below API 24 the result is cut to 23 characters because
     * Log rejects longer tags on those versions. With the 9-character prefix, a 20-character name
     * gives 29 characters, trimmed to 23, keeping only the first 14 of the name.
     */
    public static String getLogTag(String str) {
        if (Build.VERSION.SDK_INT < 24) {
            String concat = MessageUtil.concat("TRuntime.", str);
            return concat.length() > 23 ? concat.substring(0, 23) : concat;
        }
        return MessageUtil.concat("TRuntime.", str);
    }

    /**
     * With z the header is first checked as type 3, throwing on mismatch. A length-prefixed vendor
     * string, a comment count and that many length-prefixed comments are read, while i tracks the
     * header size: 7 header bytes, 4 length bytes and the vendor length, then 4 for the count, 4
     * plus the length per comment, and 1 for the framing byte. A 3-character vendor with comments
     * of 5 and 7 characters gives 14 + 4 + 9 + 11 + 1 = 39.
     */
    public static VorbisCommentHeader readVorbisComments(ParsableByteArray parsableByteArray, boolean z, boolean z2) throws ParserException {
        if (z) {
            checkVorbisHeader(3, parsableByteArray, false);
        }
        String readString = parsableByteArray.readString((int) parsableByteArray.readUnsignedInt());
        int length = readString.length() + 11;
        long commentCount = parsableByteArray.readUnsignedInt();
        // Each comment needs at least its 4-byte length, so a count above bytesLeft / 4 cannot fit
        // and is rejected before an array is sized by it.
        if (commentCount > parsableByteArray.bytesLeft() / 4) {
            throw ParserException.fromCause("comment count exceeds remaining header data", (Throwable) null);
        }
        int readUnsignedInt = (int) commentCount;
        String[] strArr = new String[readUnsignedInt];
        int i = length + 4;
        for (int i2 = 0; i2 < readUnsignedInt; i2++) {
            int readUnsignedInt2 = (int) parsableByteArray.readUnsignedInt();
            i += 4;
            strArr[i2] = parsableByteArray.readString(readUnsignedInt2);
            i += strArr[i2].length();
        }
        // With z2 false the framing byte is not read, though its one byte still counts in the
        // size; with z2 true its lowest bit must be set.
        if (!z2 || (parsableByteArray.readUnsignedByte() & 1) != 0) {
            return new VorbisCommentHeader(readString, strArr, i + 1);
        }
        throw ParserException.fromCause("framing bit expected to be set", (Throwable) null);
    }

    /**
     * The message is formatted only when level 4 (Log.INFO) is loggable for the derived tag.
     */
    public static void logInfo(String str, String str2, Object obj) {
        String logTag = getLogTag(str);
        if (Log.isLoggable(logTag, 4)) {
            Log.i(logTag, String.format(str2, obj));
        }
    }

    /**
     * Keeps reading until i2 bytes are in or read returns -1, and returns the count obtained.
     * Asking for 10 and getting 6 before -1 returns 6; short input does not throw here.
     */
    public static int readFully(ExtractorInput extractorInput, byte[] bArr, int i, int i2) throws IOException {
        int i3 = 0;
        while (i3 < i2) {
            int read = extractorInput.read(bArr, i + i3, i2 - i3);
            if (read == -1) {
                break;
            }
            i3 += read;
        }
        return i3;
    }

    /**
     * Follows the same pattern as querySkuDetails with a PurchaseUpdateListener: not ready gives
     * SERVICE_DISCONNECTED, an empty type DEVELOPER_ERROR and a null submit handle the client's
     * error code, each paired with zzp.zzg() as the purchase value. Otherwise a QueryPurchasesTask
     * guarded by a 30000 ms TimeoutCallbackPurchases is submitted, and the deferred is awaited in
     * every case.
     */
    @RecentlyNonNull
    public static final Object queryPurchases(@RecentlyNonNull BillingClientContext billingClientContext, @RecentlyNonNull String str, @RecentlyNonNull Continuation2<? super PurchasesResult> continuation2) {
        CompletableDeferred CompletableDeferred$default = CompletableDeferredKt.CompletableDeferred$default(null, 1);
        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(CompletableDeferred$default);
        if (!((BillingClientImpl) billingClientContext).isReady()) {
            purchaseUpdateListener.onPurchasesUpdated(BillingResponseCode.SERVICE_DISCONNECTED, zzp.zzg());
        } else if (TextUtils.isEmpty(str)) {
            zza.zzk("BillingClient", "Please provide a valid SKU type.");
            purchaseUpdateListener.onPurchasesUpdated(BillingResponseCode.DEVELOPER_ERROR, zzp.zzg());
        } else {
            BillingClientImpl billingClientImplContext = ((BillingClientImpl) billingClientContext);
            Object submitTask = billingClientImplContext.submitTask(
                    new QueryPurchasesTask(billingClientImplContext, str, purchaseUpdateListener),
                    30000L, new TimeoutCallbackPurchases(purchaseUpdateListener), billingClientImplContext.getExecutor());
            if (submitTask == null) {
                purchaseUpdateListener.onPurchasesUpdated(billingClientImplContext.getErrorCode(), zzp.zzg());
            }
        }
        return ((DeferredImpl) CompletableDeferred$default).awaitResult(continuation2);
    }

    /**
     * With no list given, null keys give null, one key returns the mapped value itself, no keys
     * give null, and several keys fill a new ValueList with their mapped values in key order. With
     * a list given, the mapped value of each key is appended and the same list returned, while
     * null or empty keys leave it unchanged. A key missing from the map passes null to add.
     */
    public static ValueList collectMappedValues(ValueList valueList, String[] strArr, Map<String, ValueList> map) {
        if (valueList == null) {
            if (strArr == null) {
                return null;
            }
            if (strArr.length == 1) {
                return map.get(strArr[0]);
            }
            // Only a zero-length array reaches this point, and valueList is null on this branch,
            // so null is returned.
            if (strArr.length <= 1) {
                return valueList;
            }
            ValueList valueList2 = new ValueList();
            for (String str : strArr) {
                valueList2.add(map.get(str));
            }
            return valueList2;
        } else if (strArr != null && strArr.length == 1) {
            valueList.add(map.get(strArr[0]));
            return valueList;
        } else if (strArr == null || strArr.length <= 1) {
            return valueList;
        } else {
            for (String str2 : strArr) {
                valueList.add(map.get(str2));
            }
            return valueList;
        }
    }

    /**
     * Reads a header at offset i and returns a 33-bit time, or the -9223372036854775807 sentinel
     * when any check fails: bit 23 of the first int must be clear, bits 8 to 20 must equal i2, and
     * bit 5 must be set. The next byte must be at least 7 with 7 bytes left after it, and bit 4 of
     * the byte after that must be set.
     */
    public static long readTimestamp(ParsableByteArray parsableByteArray, int i, int i2) {
        parsableByteArray.setPosition(i);
        // Five bytes is the least that holds the 4-byte int and the byte after it.
        if (parsableByteArray.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int readInt = parsableByteArray.readInt();
        if ((8388608 & readInt) != 0) {
            return -9223372036854775807L;
        }
        if (((readInt & 2096896) >> 8) != i2) {
            return -9223372036854775807L;
        }
        if ((readInt & 32) == 0) {
            return -9223372036854775807L;
        }
        if (parsableByteArray.readUnsignedByte() < 7 || parsableByteArray.bytesLeft() < 7 || (parsableByteArray.readUnsignedByte() & 16) != 16) {
            return -9223372036854775807L;
        }
        byte[] bArr = new byte[6];
        System.arraycopy(parsableByteArray.data, parsableByteArray.position, bArr, 0, 6);
        parsableByteArray.position += 6;
        // The time takes all 8 bits of bytes 0 to 3, shifted by 25, 17, 9 and 1, plus the top bit
        // of byte 4: bytes 00 00 00 01 80 give 2 | 1 = 3. Six bytes are copied and skipped, though
        // only five are used.
        return ((((long) bArr[0]) & 255) << 25) | ((((long) bArr[1]) & 255) << 17) | ((((long) bArr[2]) & 255) << 9) | ((((long) bArr[3]) & 255) << 1) | ((((long) bArr[4]) & 255) >> 7);
    }

    /**
     * The LinearLayoutManager test also covers GridLayoutManager as its subclass; any other
     * manager reports 1, RecyclerView's vertical value.
     */
    public static final int getOrientation(RecyclerView.LayoutManager layoutManager) {
        Intrinsics.checkNotNull(layoutManager, "$this$orientation");
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).mOrientation;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).mOrientation;
        }
        return 1;
    }

    /**
     * Parses the whole array as one box and returns null on any mismatch. It needs at least 32
     * bytes (4 size, 4 type, 4 version and flags, 16 UUID, 4 data size), a declared size equal to
     * the array length, type 1886614376, version 0 or 1, and a data size equal to exactly the
     * bytes left.
     */
    public static PsshAtom parsePsshAtom(byte[] bArr) {
        ParsableByteArray parsableByteArray = new ParsableByteArray(bArr);
        if (parsableByteArray.limit < 32) {
            return null;
        }
        parsableByteArray.setPosition(0);
        // After the 4-byte size is read, bytesLeft + 4 is the full array length, so both trailing
        // and missing bytes fail here.
        if (parsableByteArray.readInt() != parsableByteArray.bytesLeft() + 4) {
            return null;
        }
        if (parsableByteArray.readInt() != 1886614376) {
            return null;
        }
        // The full box version is the top byte of the version/flags word
        int parseFullBoxVersion = parsableByteArray.readInt() >> 24 & 255;
        // Versions above 1 are logged and rejected.
        if (parseFullBoxVersion > 1) {
            MessageUtil.logWithNumber(37, "Unsupported pssh version: ", parseFullBoxVersion, "PsshAtomUtil");
            return null;
        }
        UUID uuid = new UUID(parsableByteArray.readLong(), parsableByteArray.readLong());
        if (parseFullBoxVersion == 1) {
            // Version 1 carries a count of 16-byte key IDs that are skipped: a count of 2 skips 32
            // bytes.
            parsableByteArray.skipBytes(parsableByteArray.readUnsignedIntToInt() * 16);
        }
        int readUnsignedIntToInt = parsableByteArray.readUnsignedIntToInt();
        if (readUnsignedIntToInt != parsableByteArray.bytesLeft()) {
            return null;
        }
        byte[] bArr2 = new byte[readUnsignedIntToInt];
        System.arraycopy(parsableByteArray.data, parsableByteArray.position, bArr2, 0, readUnsignedIntToInt);
        parsableByteArray.position += readUnsignedIntToInt;
        return new PsshAtom(uuid, parseFullBoxVersion, bArr2);
    }

    /**
     * Same as logDebug, but all of objArr is passed to String.format.
     */
    public static void logDebugVarargs(String str, String str2, Object... objArr) {
        String logTag = getLogTag(str);
        if (Log.isLoggable(logTag, 3)) {
            Log.d(logTag, String.format(str2, objArr));
        }
    }

    /**
     * GridLayoutManager and StaggeredGridLayoutManager report their span count; any other manager
     * counts as 1 span.
     */
    public static final int getSpanCount(RecyclerView.LayoutManager layoutManager) {
        Intrinsics.checkNotNull(layoutManager, "$this$spanCount");
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).mSpanCount;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).mSpanCount;
        }
        return 1;
    }

    /**
     * Returns the box data only when its UUID equals uuid; a parse failure gives null with no log
     * here, and a UUID mismatch gives null after a warning.
     */
    public static byte[] getPsshData(byte[] bArr, UUID uuid) {
        PsshAtom parsePsshAtom = parsePsshAtom(bArr);
        if (parsePsshAtom == null) {
            return null;
        }
        if (uuid.equals(parsePsshAtom.uuid)) {
            return parsePsshAtom.data;
        }
        String valueOf = String.valueOf(uuid);
        String valueOf2 = String.valueOf(parsePsshAtom.uuid);
        // 33 is the length of the fixed text: 25 for "UUID mismatch. Expected: ", 7 for ", got: "
        // and 1 for the final "."; adding both UUID strings sizes the builder exactly.
        int capacity = valueOf.length() + 33;
        Log.w("PsshAtomUtil",
                MessageUtil.builderOf(valueOf2.length() + capacity, "UUID mismatch. Expected: ", valueOf, ", got: ", valueOf2).append(".").toString());
        return null;
    }

    /**
     * Calls throwingFunction up to i times, following each response's redirectUrl with a new
     * HttpRequest that keeps the payload and apiKey. It stops at the first response without a
     * redirect or once i calls are made, returning the last result, which may still carry a
     * redirect: with i = 3 and endless redirects, the third call's response is returned. With i
     * below 1 one call is made and redirects are ignored. The casts tie the loop to
     * TransportBackend request and response types.
     */
    public static <TInput, TResult, TException extends Throwable> TResult followRedirects(int i, TInput tinput, ThrowingFunction<TInput, TResult, TException> throwingFunction, ResultCheck<TInput, TResult> resultCheck) throws TException {
        if (i < 1) {
            return (TResult) throwingFunction.apply(tinput);
        }
        TResult result;
        do {
            result = throwingFunction.apply(tinput);
            TransportBackend.HttpRequest request = (TransportBackend.HttpRequest) tinput;
            TransportBackend.HttpResponse response = (TransportBackend.HttpResponse) result;
            URL redirectUrl = response.redirectUrl;
            if (redirectUrl != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", redirectUrl);
                URL nextUrl = response.redirectUrl;
                tinput = (TInput) new TransportBackend.HttpRequest(nextUrl, request.payload, request.apiKey);
            } else {
                tinput = null;
            }
        } while (tinput != null && --i >= 1);
        return result;
    }

    /**
     * Throws ParserException with str as its message when z is false; otherwise does nothing.
     */
    @Pure
    public static void checkArgument(boolean z, String str) throws ParserException {
        if (!z) {
            throw ParserException.fromCause(str, (Throwable) null);
        }
    }

    /**
     * After one skipped byte and a 24-bit length, reads a block of 18-byte seek points, each an
     * 8-byte value, another 8-byte value and 2 skipped bytes, so a length of 54 holds 3 points.
     */
    public static SeekTable.SeekPoints readCues(ParsableByteArray parsableByteArray) {
        parsableByteArray.skipBytes(1);
        int readUnsignedInt24 = parsableByteArray.readUnsignedInt24();
        long position = ((long) parsableByteArray.position) + ((long) readUnsignedInt24);
        int i = readUnsignedInt24 / 18;
        long[] jArr = new long[i];
        long[] jArr2 = new long[i];
        for (int i2 = 0; i2 < i; i2++) {
            long readLong = parsableByteArray.readLong();
            // A first value of -1 marks the rest as unused, so both arrays are cut to the points
            // read so far.
            if (readLong == -1) {
                jArr = Arrays.copyOf(jArr, i2);
                jArr2 = Arrays.copyOf(jArr2, i2);
                break;
            }
            jArr[i2] = readLong;
            jArr2[i2] = parsableByteArray.readLong();
            parsableByteArray.skipBytes(2);
        }
        // Skips whatever remains of the block, so the buffer ends just past it even when a
        // placeholder cut the loop short.
        parsableByteArray.skipBytes((int) (position - ((long) parsableByteArray.position)));
        return new SeekTable.SeekPoints(jArr, jArr2);
    }

    /**
     * Returns 1 for every manager and position.
     */
    public static final int getSpanSize(RecyclerView.LayoutManager layoutManager, int i) {
        Intrinsics.checkNotNull(layoutManager, "$this$getSpanSize");
        if (!(layoutManager instanceof GridLayoutManager)) {
            layoutManager = null;
        }
        GridLayoutManager gridlayoutmanager = (GridLayoutManager) layoutManager;
        return 1;
    }
}
