/*
 * Stores an immutable map as one array of alternating keys and values, indexed by an
 * open-addressing hash table of key positions. create chooses a form by size: the shared empty
 * instance, a single entry with no table, or a table built by buildHashTable. lookup follows the
 * same linear probe sequence that buildHashTable used to insert each key. The entry set, key set
 * and values are views over the same array, with each value in the slot right after its key.
 */
package com.jalnolor;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public final class RegularImmutableMap<K, V> extends ImmutableMap<K, V> {
    /**
     * Shared zero-size instance with a null table; get returns null for any key, because lookup
     * with size 0 reaches the null-table check.
     */
    public static final ImmutableMap<Object, Object> EMPTY = new RegularImmutableMap<>(null, new Object[0], 0);
    /**
     * Key i sits at index 2*i and its value at 2*i+1; the array may be longer than 2*size, and
     * only the first size pairs are used.
     */
    public final transient Object[] alternatingKeysAndValues;
    /**
     * Each slot holds the array index of a key, or -1 when empty; null for maps built by create
     * with size 0 or 1.
     */
    public final transient int[] keyTable;
    public final transient int size;

    public RegularImmutableMap(int[] keyTable, Object[] alternatingKeysAndValues, int size) {
        this.keyTable = keyTable;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    /**
     * The single-entry case checks the pair for nulls and skips the table, since lookup compares
     * the one key directly. For larger sizes, checkPositionIndex requires size to be at most half
     * the array length, e.g. 3 entries need an array of at least 6.
     */
    public static RegularImmutableMap<Object, Object> create(int size, Object[] alternatingKeysAndValues) {
        if (size == 0) {
            return (RegularImmutableMap<Object, Object>) EMPTY;
        }
        if (size == 1) {
            CollectPreconditions.checkEntryNotNull(alternatingKeysAndValues[0], alternatingKeysAndValues[1]);
            return new RegularImmutableMap<>(null, alternatingKeysAndValues, 1);
        }
        Preconditions.checkPositionIndex(size, alternatingKeysAndValues.length >> 1);
        // buildHashTable masks hashes with the table length minus one, which spreads them over
        // every slot only when chooseTableSize returns a power of two.
        return new RegularImmutableMap<>(buildHashTable(alternatingKeysAndValues, size, ImmutableSet.chooseTableSize(size), 0), alternatingKeysAndValues, size);
    }

    /**
     * keyOffset 0 treats even slots as keys and odd slots as values, keyOffset 1 swaps the roles,
     * and keyOffset ^ 1 picks the partner slot. A single entry is null-checked and gets no table,
     * matching lookup's size-1 shortcut.
     */
    public static int[] buildHashTable(Object[] alternatingKeysAndValues, int size, int tableSize, int keyOffset) {
        if (size == 1) {
            CollectPreconditions.checkEntryNotNull(alternatingKeysAndValues[keyOffset], alternatingKeysAndValues[keyOffset ^ 1]);
            return null;
        }
        int mask = tableSize - 1;
        int[] hashTable = new int[tableSize];
        // -1 marks an empty bucket, since every real key index is 0 or more.
        Arrays.fill(hashTable, -1);
        for (int entry = 0; entry < size; entry++) {
            int entryIndex = entry * 2;
            int keyIndex = entryIndex + keyOffset;
            Object key = alternatingKeysAndValues[keyIndex];
            Object value = alternatingKeysAndValues[entryIndex + (keyOffset ^ 1)];
            CollectPreconditions.checkEntryNotNull(key, value);
            int hash = Hashing.smear(key.hashCode());
            while (true) {
                int bucket = hash & mask;
                int previousKeyIndex = hashTable[bucket];
                if (previousKeyIndex == -1) {
                    hashTable[bucket] = keyIndex;
                    break;
                }
                // A key equal to one already placed throws, so duplicate keys are rejected while
                // building; the message shows both conflicting pairs.
                if (alternatingKeysAndValues[previousKeyIndex].equals(key)) {
                    throw new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value + " and " + alternatingKeysAndValues[previousKeyIndex] + "=" + alternatingKeysAndValues[previousKeyIndex ^ 1]);
                }
                // Linear probing: the next attempt is the following bucket, wrapped by the mask.
                // With tableSize 8, a key whose bucket 7 is taken next tries bucket 0, since 8 & 7
                // is 0.
                hash = bucket + 1;
            }
        }
        return hashTable;
    }

    /**
     * Repeats buildHashTable's probe sequence, so a key is found along the same path it was
     * inserted on; an empty slot ends the search because insertion always stops at the first empty
     * slot.
     */
    public static Object lookup(int[] keyTable, Object[] alternatingKeysAndValues, int size, int keyOffset, Object key) {
        // No stored key is null, so a null query returns null without hashing.
        if (key == null) {
            return null;
        }
        // A single-entry map has no table, so its one key is compared directly.
        if (size == 1) {
            if (alternatingKeysAndValues[keyOffset].equals(key)) {
                return alternatingKeysAndValues[keyOffset ^ 1];
            }
            return null;
        }
        // For maps built by create, a null table at this point means the empty map.
        if (keyTable == null) {
            return null;
        }
        int mask = keyTable.length - 1;
        int hash = Hashing.smear(key.hashCode());
        while (true) {
            int bucket = hash & mask;
            int keyIndex = keyTable[bucket];
            if (keyIndex == -1) {
                return null;
            }
            if (alternatingKeysAndValues[keyIndex].equals(key)) {
                // keyIndex ^ 1 is the value slot after the key: a key at index 4 has its value at
                // index 5.
                return alternatingKeysAndValues[keyIndex ^ 1];
            }
            hash = bucket + 1;
        }
    }

    @Override
    public V get(Object key) {
        return (V) lookup(this.keyTable, this.alternatingKeysAndValues, this.size, 0, key);
    }

    @Override
    public ImmutableSet<Map.Entry<K, V>> createEntrySet() {
        // Entries are made on demand from the shared array; the set holds no entries of its own.
        return new EntrySet(this, this.alternatingKeysAndValues, 0, this.size);
    }

    @Override
    public ImmutableSet<K> createKeySet() {
        // Offset 0 makes the key list read the even slots of the shared array.
        return new KeySet(this, new AlternatingList(this.alternatingKeysAndValues, 0, this.size));
    }

    @Override
    public ImmutableCollection<V> createValues() {
        // Offset 1 makes the values read the odd slots, in the same order as the keys.
        return new AlternatingList(this.alternatingKeysAndValues, 1, this.size);
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    @Override
    public int size() {
        return this.size;
    }

    /**
     * Entry i is read from slot offset + 2*i for the key and 2*i + (offset ^ 1) for the value, so
     * the same class serves either key layout.
     */
    public static class EntrySet<K, V> extends ImmutableSet<Map.Entry<K, V>> {
        public final transient Object[] entries;
        public final transient ImmutableMap<K, V> map;
        public final transient int offset;
        public final transient int size;

        public EntrySet(ImmutableMap<K, V> map, Object[] entries, int offset, int size) {
            this.map = map;
            this.entries = entries;
            this.offset = offset;
            this.size = size;
        }

        @Override
        public int copyIntoArray(Object[] dst, int start) {
            return asList().copyIntoArray(dst, start);
        }

        @Override
        public UnmodifiableIterator<Map.Entry<K, V>> unmodifiableIterator() {
            return asList().unmodifiableIterator();
        }

        @Override
        public boolean contains(Object candidate) {
            if (!(candidate instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) candidate;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Membership goes through map.get, so an entry with a null value never matches, and
            // its value must equal the stored one.
            return value != null && value.equals(this.map.get(key));
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            return unmodifiableIterator();
        }

        @Override
        public boolean isPartialView() {
            return true;
        }

        @Override
        public int size() {
            return this.size;
        }

        @Override
        public ImmutableList<Map.Entry<K, V>> createAsList() {
            return new ImmutableList<Map.Entry<K, V>>() {
                @Override
                public Map.Entry<K, V> get(int index) {
                    Preconditions.checkElementIndex(index, EntrySet.this.size);
                    Object[] entries = EntrySet.this.entries;
                    int entryIndex = index * 2;
                    // Each call allocates a new immutable entry, so two calls with the same index
                    // return equal but distinct objects.
                    return new AbstractMap.SimpleImmutableEntry(entries[EntrySet.this.offset + entryIndex], EntrySet.this.entries[entryIndex + (EntrySet.this.offset ^ 1)]);
                }

                @Override
                public int size() {
                    return EntrySet.this.size;
                }

                @Override
                public boolean isPartialView() {
                    return true;
                }
            };
        }
    }

    /**
     * Exposes every second array element starting at offset: with the array [a, 1, b, 2], offset 0
     * yields a, b and offset 1 yields 1, 2.
     */
    public static final class AlternatingList<K> extends ImmutableList<K> {
        public final transient Object[] elements;
        public final transient int length;
        public final transient int offset;

        public AlternatingList(Object[] elements, int offset, int length) {
            this.elements = elements;
            this.offset = offset;
            this.length = length;
        }

        @Override
        public K get(int index) {
            // Bounds are checked against length, not the array size, so slots past 2*length are
            // never read.
            Preconditions.checkElementIndex(index, this.length);
            return (K) this.elements[(index * 2) + this.offset];
        }

        @Override
        public boolean isPartialView() {
            return true;
        }

        @Override
        public int size() {
            return this.length;
        }
    }

    /**
     * Backs iteration with keyList but answers contains and size through the map.
     */
    public static final class KeySet<K> extends ImmutableSet<K> {
        public final transient ImmutableMap<K, ?> map;
        public final transient ImmutableList<K> keyList;

        public KeySet(ImmutableMap<K, ?> map, ImmutableList<K> keyList) {
            this.map = map;
            this.keyList = keyList;
        }

        @Override
        public UnmodifiableIterator<K> unmodifiableIterator() {
            return asList().unmodifiableIterator();
        }

        @Override
        public int copyIntoArray(Object[] dst, int start) {
            return asList().copyIntoArray(dst, start);
        }

        @Override
        public ImmutableList<K> asList() {
            return this.keyList;
        }

        @Override
        public boolean contains(Object candidate) {
            // A key counts as present when get returns a non-null value, so membership costs one
            // hash probe rather than a scan of keyList.
            return this.map.get(candidate) != null;
        }

        @Override
        public Iterator<K> iterator() {
            return unmodifiableIterator();
        }

        @Override
        public int size() {
            // The size comes from the map, not from keyList.
            return this.map.size();
        }

        @Override
        public boolean isPartialView() {
            return true;
        }
    }
}
