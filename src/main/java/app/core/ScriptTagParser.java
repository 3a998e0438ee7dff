/*
 * Parses a script data tag whose first value is the string "onMetaData" followed by a map, and
 * keeps the duration and keyframe table found there. The static readers form a recursive descent:
 * readValue dispatches on a type byte to read numbers, booleans, strings, keyed maps, counted
 * maps, lists and dates, and calls itself for nested values. consumeTag stores results in the
 * three public fields and always returns false. The fields keep their earlier values when the
 * metadata lacks a positive duration or a pair of keyframe lists.
 */
package app.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScriptTagParser extends TagReader {
    /**
     * Long.MIN_VALUE + 1, replaced only when a positive duration is parsed.
     */
    public long durationUs = -9223372036854775807L;
    /**
     * Parallel arrays: entry i of the times and entry i of the positions describe the same
     * keyframe, and both stay empty until a valid table is read.
     */
    public long[] keyframeTimesUs = new long[0];
    public long[] keyframePositions = new long[0];

    public ScriptTagParser() {
        super(new PayloadOutput());
    }

    /**
     * Reads a 16-bit length and then that many bytes, decoded with the platform default charset,
     * and leaves the position just past them; for example, a length of 3 followed by "abc" returns
     * "abc".
     */
    public static String readString(ParsableByteArray data) {
        int readUnsignedShort = data.readUnsignedShort();
        int position = data.position;
        data.skipBytes(readUnsignedShort);
        return new String(data.data, position, readUnsignedShort);
    }

    /**
     * Type bytes not handled below return null and consume no further bytes; callers drop null
     * values.
     */
    public static Object readValue(ParsableByteArray data, int type) {
        if (type == 0) {
            // A number is eight bytes read as a long and reinterpreted as a double's bit pattern.
            return Double.longBitsToDouble(data.readLong());
        }
        if (type == 1) {
            // Only a byte equal to 1 reads as true.
            return data.readUnsignedByte() == 1;
        }
        if (type == 2) {
            return readString(data);
        }
        // A keyed map has no count: it reads name and type pairs until a type byte of 9. Because
        // the name is read before the type, the name length that comes before the 9 is consumed
        // too.
        if (type == 3) {
            HashMap map = new HashMap();
            while (true) {
                String readString = readString(data);
                int readUnsignedByte = data.readUnsignedByte();
                if (readUnsignedByte == 9) {
                    return map;
                }
                Object value = readValue(data, readUnsignedByte);
                // Null values from unhandled types are not stored.
                if (value != null) {
                    map.put(readString, value);
                }
            }
        } else if (type == 8) {
            return readObjectMap(data);
        } else {
            // Type 10 is a counted list in which each element carries its own type byte.
            if (type == 10) {
                int readUnsignedInt = data.readUnsignedInt();
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < readUnsignedInt; i++) {
                    Object value2 = readValue(data, data.readUnsignedByte());
                    if (value2 != null) {
                        arrayList.add(value2);
                    }
                }
                return arrayList;
            } else if (type != 11) {
                return null;
            } else {
                // Type 11 is a date: a double of milliseconds since the epoch, truncated to long,
                // followed by two bytes that are skipped.
                Date date = new Date((long) Double.valueOf(Double.longBitsToDouble(data.readLong())).doubleValue());
                data.skipBytes(2);
                return date;
            }
        }
    }

    /**
     * Reads a count and then that many name, type and value triples; a repeated name replaces the
     * earlier value in the HashMap.
     */
    public static HashMap<String, Object> readObjectMap(ParsableByteArray data) {
        int readUnsignedInt = data.readUnsignedInt();
        HashMap<String, Object> hashMap = new HashMap<>();
        for (int i = 0; i < readUnsignedInt; i++) {
            String readString = readString(data);
            Object value = readValue(data, data.readUnsignedByte());
            if (value != null) {
                hashMap.put(readString, value);
            }
        }
        return hashMap;
    }

    @Override
    public boolean consumeTag(ParsableByteArray data, long j) {
        // Accepts only a string-typed "onMetaData" name followed by a type-8 map. Because of
        // short-circuiting, a rejected tag has consumed only the bytes checked before the first
        // mismatch.
        if (data.readUnsignedByte() != 2 || !"onMetaData".equals(readString(data)) || data.readUnsignedByte() != 8) {
            return false;
        }
        HashMap<String, Object> readObjectMap = readObjectMap(data);
        Object obj = readObjectMap.get("duration");
        if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (doubleValue > 0.0d) {
                // Seconds become microseconds, so 12.5 gives 12500000; a zero or negative duration
                // leaves the field as it was.
                this.durationUs = (long) (doubleValue * 1000000.0d);
            }
        }
        Object obj2 = readObjectMap.get("keyframes");
        if (obj2 != null && (obj2 instanceof Map)) {
            Map map = (Map) obj2;
            Object obj3 = map.get("filepositions");
            Object obj4 = map.get("times");
            // Both "filepositions" and "times" must be lists; otherwise the keyframe arrays are
            // left untouched.
            if (obj3 != null && (obj3 instanceof List) && obj4 != null && (obj4 instanceof List)) {
                List list = (List) obj3;
                List list2 = (List) obj4;
                // Lists of unequal length are cut to the shorter one; for example, 5 positions and
                // 4 times give 4 keyframes.
                int size = Math.min(list.size(), list2.size());
                this.keyframeTimesUs = new long[size];
                this.keyframePositions = new long[size];
                for (int i = 0; i < size; i++) {
                    Object obj5 = list.get(i);
                    Object obj6 = list2.get(i);
                    // Any entry that is not a number discards the whole table, so both arrays end
                    // up empty rather than partly filled.
                    if (!(obj6 instanceof Double) || !(obj5 instanceof Double)) {
                        this.keyframeTimesUs = new long[0];
                        this.keyframePositions = new long[0];
                        break;
                    }
                    // Times convert from seconds to microseconds, so 2.04 gives 2040000, and
                    // positions are truncated to whole values.
                    this.keyframeTimesUs[i] = (long) (((Double) obj6).doubleValue() * 1000000.0d);
                    this.keyframePositions[i] = ((Double) obj5).longValue();
                }
            }
        }
        // The result is false even after a successful parse.
        return false;
    }

    @Override
    public boolean isValidTag(ParsableByteArray data) {
        // Every tag passes this check; the filtering happens in consumeTag.
        return true;
    }
}
