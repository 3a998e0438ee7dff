/*
 * Static helpers for media and text data: a Base64 decoder driven by lookup tables, builders for
 * Opus codec setup data and a UUID-keyed box with an optional payload, span replacement on a
 * Spannable, and small string and integer utilities. The methods share no state. Only
 * buildOpusCodecSpecificData calls another method here, longToNativeBytes.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;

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

public final class MediaParsingUtil {

    /**
     * Decodes using a state machine over table values. Values of zero or more are 6-bit digits, -1
     * is skipped, -2 is padding, and any other value throws IllegalArgumentException. Bit 8 of i
     * selects the URL-safe table.
     */
    public static byte[] decodeBase64(String str, int i) {
        byte[] bytes = str.getBytes();
        int length = bytes.length;
        // The output is sized at three bytes per four input characters and trimmed at the end if
        // fewer were written.
        int capacity = length * 3 / 4;
        byte[] bArr = new byte[capacity];
        int[] iArr;
        if ((i & 8) == 0) {
            iArr = Base64Tables.STANDARD_DECODE_TABLE;
        } else {
            iArr = Base64Tables.URL_SAFE_DECODE_TABLE;
        }
        int end = length + 0;
        int position = 0;
        int state = 0;
        int value = 0;
        int op = 0;
        boolean valid = true;
        // state counts the digits held in value (0 to 3). State 4 means padding came after two
        // digits and one more is needed. State 5 means the group is closed and only skipped
        // characters may follow.
        while (position < end) {
            if (state == 0) {
                // Fast path: whole groups of four characters without padding or skipped characters
                while (position + 4 <= end) {
                    value = iArr[bytes[position] & 255] << 18 | iArr[bytes[position + 1] & 255] << 12
                            | iArr[bytes[position + 2] & 255] << 6 | iArr[bytes[position + 3] & 255];
                    // A negative table entry in any of the four slots makes the combined value
                    // negative, so the group is left to the per-character path below.
                    if (value < 0) {
                        break;
                    }
                    bArr[op + 2] = (byte) value;
                    bArr[op + 1] = (byte) (value >> 8);
                    bArr[op] = (byte) (value >> 16);
                    op += 3;
                    position += 4;
                }
                if (position >= end) {
                    break;
                }
            }
            int digit = iArr[bytes[position++] & 255];
            if (state == 0) {
                if (digit >= 0) {
                    value = digit;
                    state++;
                } else if (digit != -1) {
                    valid = false;
                    break;
                }
            } else if (state == 1) {
                if (digit >= 0) {
                    value = value << 6 | digit;
                    state++;
                } else if (digit != -1) {
                    valid = false;
                    break;
                }
            } else if (state == 2) {
                if (digit >= 0) {
                    value = value << 6 | digit;
                    state++;
                } else if (digit == -2) {
                    bArr[op] = (byte) (value >> 4);
                    op++;
                    state = 4;
                } else if (digit != -1) {
                    valid = false;
                    break;
                }
            } else if (state == 3) {
                if (digit >= 0) {
                    value = value << 6 | digit;
                    bArr[op + 2] = (byte) value;
                    bArr[op + 1] = (byte) (value >> 8);
                    bArr[op] = (byte) (value >> 16);
                    op += 3;
                    state = 0;
                } else if (digit == -2) {
                    bArr[op + 1] = (byte) (value >> 2);
                    bArr[op] = (byte) (value >> 10);
                    op += 2;
                    state = 5;
                } else if (digit != -1) {
                    valid = false;
                    break;
                }
            } else if (state == 4) {
                if (digit == -2) {
                    state++;
                } else if (digit != -1) {
                    valid = false;
                    break;
                }
            } else if (state == 5 && digit != -1) {
                valid = false;
                break;
            }
        }
        // Flush the bits left over from an unfinished group
        if (valid) {
            // A single leftover digit, or one padding character after two digits, cannot form a
            // byte, so the input is rejected.
            if (state == 1 || state == 4) {
                valid = false;
            } else if (state == 2) {
                bArr[op] = (byte) (value >> 4);
                op++;
            } else if (state == 3) {
                bArr[op++] = (byte) (value >> 10);
                bArr[op++] = (byte) (value >> 2);
            }
        }
        if (!valid) {
            throw new IllegalArgumentException("bad base-64");
        }
        if (op != capacity) {
            byte[] bArr2 = new byte[op];
            System.arraycopy(bArr, 0, bArr2, 0, op);
            bArr = bArr2;
        }
        return bArr;
    }

    /**
     * Removes every span of the same class as obj whose start, end and flags all equal i, i2 and
     * i3, then attaches obj there. Repeated calls therefore do not stack identical spans.
     */
    public static void replaceSpan(Spannable spannable, Object obj, int i, int i2, int i3) {
        for (Object obj2 : spannable.getSpans(i, i2, obj.getClass())) {
            if (spannable.getSpanStart(obj2) == i && spannable.getSpanEnd(obj2) == i2 && spannable.getSpanFlags(obj2) == i3) {
                spannable.removeSpan(obj2);
            }
        }
        spannable.setSpan(obj, i, i2, i3);
    }

    /**
     * Eight bytes of j in the device's native byte order.
     */
    public static byte[] longToNativeBytes(long j) {
        return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(j).array();
    }

    /**
     * Returns three entries: the header unchanged, then two native-order longs. bArr must hold at
     * least 12 bytes.
     */
    public static List<byte[]> buildOpusCodecSpecificData(byte[] bArr) {
        // Bytes 10 and 11 form a little-endian sample count, which is converted to nanoseconds at
        // 48000 samples per second. For example, 312 samples gives 312 * 1e9 / 48000 = 6500000 ns.
        long preSkipNanos = ((bArr[11] & 255) << 8 | bArr[10] & 255) * 1000000000L / 48000L;
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        arrayList.add(longToNativeBytes(preSkipNanos));
        arrayList.add(longToNativeBytes(80000000L));
        return arrayList;
    }

    /**
     * Writes a big-endian size, a type code, a zero int and the 16 UUID bytes, which makes 28
     * bytes, then a 4-byte payload length and the payload.
     */
    public static byte[] buildPsshBox(UUID uuid, byte[] bArr) {
        // The 32 bytes include the payload-length field. With a null or empty payload that field
        // is never written and stays zero, so the result is still 32 bytes.
        int length = (bArr != null ? bArr.length : 0) + 32;
        ByteBuffer allocate = ByteBuffer.allocate(length);
        allocate.putInt(length);
        allocate.putInt(1886614376);
        allocate.putInt(0);
        allocate.putLong(uuid.getMostSignificantBits());
        allocate.putLong(uuid.getLeastSignificantBits());
        if (!(bArr == null || bArr.length == 0)) {
            allocate.putInt(bArr.length);
            allocate.put(bArr);
        }
        return allocate.array();
    }

    /**
     * Alternates characters starting with str, so str must be equal in length to str2 or one
     * longer. For example, "abc" and "de" give "adbec".
     */
    public static String interleaveStrings(String str, String str2) {
        int length = str.length() - str2.length();
        if (length < 0 || length > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder stringBuilder = new StringBuilder(str.length() + str2.length());
        for (int i = 0; i < str.length(); i++) {
            stringBuilder.append(str.charAt(i));
            if (str2.length() > i) {
                stringBuilder.append(str2.charAt(i));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Counts the shifts needed to reach zero, so 5 (binary 101) gives 3. Zero and negative inputs
     * give 0 because the loop never runs.
     */
    public static int bitLength(int i) {
        int i2 = 0;
        while (i > 0) {
            i2++;
            i >>>= 1;
        }
        return i2;
    }
}
