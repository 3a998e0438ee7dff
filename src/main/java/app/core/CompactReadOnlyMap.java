/*
 * Read-only map that keeps keys and values interleaved in one array, with key i at index 2i and
 * its value at 2i + 1, plus an optional int index of key positions for hashed lookup. get answers
 * every lookup: a direct compare when there is one pair, and linear probing otherwise. The key
 * set, the values and the entry set are views that read the same array with a stride of two
 * instead of copying it. Key and entry membership checks go back through get.
 */
package app.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CompactReadOnlyMap<K, V> extends ReadOnlyMap<K, V> {
    /**
     * Shared empty map with size 0 and no hash index, so get returns null for any key through the
     * missing-index branch.
     */
    public static final ReadOnlyMap<Object, Object> EMPTY = new CompactReadOnlyMap<>(null, new Object[0], 0);

    /**
     * Keys sit at even indices with each value right after its key; size counts pairs, and the
     * views read up to index 2 * size - 1.
     */
    public final transient Object[] table;
    /**
     * Each slot holds a key's index into table, or -1 when empty; get masks with length - 1, so
     * probing reaches every slot only when the length is a power of two.
     */
    public final transient int[] hashTable;
    public final transient int size;

    public CompactReadOnlyMap(int[] hashTable, Object[] table, int size) {
        this.hashTable = hashTable;
        this.table = table;
        this.size = size;
    }

    public static final class MapKeySet<K> extends ReadOnlySet<K> {
        public final transient ReadOnlyList<K> list;
        public final transient ReadOnlyMap<K, ?> map;

        /**
         * Iteration and copying go through the alternating key list, while size and contains ask
         * the map.
         */
        public MapKeySet(ReadOnlyMap<K, ?> map, ReadOnlyList<K> list) {
            this.map = map;
            this.list = list;
        }

        @Override
        public ReadOnlyIterator<K> readOnlyIterator() {
            return this.list.listIterator();
        }

        @Override
        public Iterator iterator() {
            return readOnlyIterator();
        }

        @Override
        public ReadOnlyList<K> asList() {
            return this.list;
        }

        @Override
        public int copyInto(Object[] array, int offset) {
            return this.list.copyInto(array, offset);
        }

        @Override
        public int size() {
            return this.map.size();
        }

        @Override
        public boolean contains(@NullableDecl Object obj) {
            // A key counts as present only when get returns a non-null value for it.
            return this.map.get(obj) != null;
        }

        @Override
        public boolean isPartialView() {
            return true;
        }
    }

    @Override
    public ReadOnlySet<K> createKeySet() {
        // Offset 0 makes the list read the keys at 0, 2, 4 and so on.
        AlternatingList keys = new AlternatingList(this.table, 0, this.size);
        return new MapKeySet<K>(this, (ReadOnlyList) keys);
    }

    @Override
    public ReadOnlySet<Map.Entry<K, V>> createEntrySet() {
        return new PairEntrySet<>(this, this.table, 0, this.size);
    }

    @Override
    public ReadOnlyCollection<V> createValues() {
        // Offset 1 reads the values at 1, 3, 5 and so on.
        return (ReadOnlyCollection<V>) new AlternatingList(this.table, 1, this.size);
    }

    // Views every second element of the backing array, starting at the offset.
    public static final class AlternatingList extends ReadOnlyList<Object> {
        public final transient Object[] elements;
        public final transient int offset;
        public final transient int size;

        public AlternatingList(Object[] elements, int offset, int size) {
            this.elements = elements;
            this.offset = offset;
            this.size = size;
        }

        @Override
        public boolean isPartialView() {
            return true;
        }

        @Override
        public Object get(int i) {
            MessagingUtils.checkElementIndex(i, this.size);
            // The index is checked against size before the array is read; example: with offset 1,
            // i = 2 reads elements[5].
            return this.elements[(i * 2) + this.offset];
        }

        @Override
        public int size() {
            return this.size;
        }
    }

    public static class PairEntrySet<K, V> extends ReadOnlySet<Map.Entry<K, V>> {
        public final transient ReadOnlyMap<K, V> map;
        public final transient Object[] entries;
        public final transient int keyOffset;
        public final transient int entryCount;

        public PairEntrySet(ReadOnlyMap<K, V> map, Object[] entries, int keyOffset, int entryCount) {
            this.map = map;
            this.entries = entries;
            this.keyOffset = keyOffset;
            this.entryCount = entryCount;
        }

        @Override
        public ReadOnlyList<Map.Entry<K, V>> createAsList() {
            return new ReadOnlyList<Map.Entry<K, V>>() {
                @Override
                public boolean isPartialView() {
                    return true;
                }

                @Override
                public int size() {
                    return PairEntrySet.this.entryCount;
                }

                @Override
                public Map.Entry<K, V> get(int i) {
                    MessagingUtils.checkElementIndex(i, PairEntrySet.this.entryCount);
                    // The key comes from i * 2 + keyOffset and the value from the other slot of
                    // the pair, found by flipping the low bit: with keyOffset 0 and i = 3, the key
                    // is entries[6] and the value entries[7]. Each call builds a new immutable
                    // entry.
                    return new AbstractMap.SimpleImmutableEntry(PairEntrySet.this.entries[i * 2 + PairEntrySet.this.keyOffset], PairEntrySet.this.entries[(i * 2) + (PairEntrySet.this.keyOffset ^ 1)]);
                }
            };
        }

        @Override
        public ReadOnlyIterator<Map.Entry<K, V>> readOnlyIterator() {
            return asList().listIterator();
        }

        @Override
        public Iterator iterator() {
            return readOnlyIterator();
        }

        @Override
        public int copyInto(Object[] array, int offset) {
            return asList().copyInto(array, offset);
        }

        @Override
        public int size() {
            return this.entryCount;
        }

        @Override
        public boolean isPartialView() {
            return true;
        }

        @Override
        public boolean contains(Object obj) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry with a null value never matches; otherwise it matches when the map's lookup
            // of its key equals that value.
            return value != null && value.equals(this.map.get(key));
        }
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    @NullableDecl
    public V get(@NullableDecl Object obj) {
        V result = null;
        if (obj == null) {
            return null;
        }
        int[] hashes = this.hashTable;
        Object[] entries = this.table;
        int count = this.size;
        // A single pair is found by comparing its one key directly, so size 1 needs no hash index.
        if (count == 1) {
            return entries[0].equals(obj) ? (V) entries[1] : result;
        }
        // Without an index, any size other than one, such as the empty map, finds nothing.
        if (hashes == null) {
            return null;
        }
        int mask = hashes.length - 1;
        int mixHashCode = MessagingUtils.mixHashCode(obj.hashCode());
        // Linear probing; each slot holds the key's index in the table, or -1 when empty.
        while (true) {
            int slot = mixHashCode & mask;
            int keyIndex = hashes[slot];
            if (keyIndex == -1) {
                return null;
            }
            if (entries[keyIndex].equals(obj)) {
                // Keys sit at even indices, so keyIndex ^ 1 is the next index, where the key's
                // value is stored.
                return (V) entries[keyIndex ^ 1];
            }
            // The next probe is the following slot, wrapped by the mask: in a table of 8, a miss
            // at slot 7 moves on to 8 & 7 = 0.
            mixHashCode = slot + 1;
        }
    }
}
