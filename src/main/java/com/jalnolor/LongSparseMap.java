/*
 * Maps long keys to objects in two parallel arrays kept sorted by key, so lookups use binary
 * search over the first count slots. Removal only overwrites a value with the DELETED marker and
 * sets needsCompaction. compact later slides live entries down; it runs on demand in index-based
 * reads, size and indexOfKey, and before growing the arrays. Marked keys stay in place, which
 * keeps the search order valid between compactions.
 */
package com.jalnolor;

public class LongSparseMap implements Cloneable {
    // Marks a removed slot until the arrays are compacted.
    public static final Object DELETED = new Object();

    /**
     * True while some slot among the first count holds DELETED; count then still includes those
     * dead slots.
     */
    public boolean needsCompaction = false;
    public long[] keys;
    public Object[] values;
    /**
     * Number of used slots, live or marked, at the front of keys and values; slots beyond it are
     * spare capacity.
     */
    public int count;

    public LongSparseMap() {
        this(10);
    }

    public LongSparseMap(int initialCapacity) {
        // A zero capacity starts on the empty arrays from ArrayUtils3, so the first insert grows
        // them because count equals their length.
        if (initialCapacity == 0) {
            this.keys = ArrayUtils3.EMPTY_LONGS;
            this.values = ArrayUtils3.EMPTY_OBJECTS;
        } else {
            initialCapacity = ArrayUtils3.idealLongArraySize(initialCapacity);
            this.keys = new long[initialCapacity];
            this.values = new Object[initialCapacity];
        }
    }

    public void append(long key, Object value) {
        // Fast path for a key larger than the current last key, which can go straight at the end;
        // any other key needs put to find its sorted place. Example: with keys [2, 9], appending 4
        // goes through put.
        if (count != 0 && key <= keys[count - 1]) {
            put(key, value);
            return;
        }

        // Reclaiming marked slots first may free room and avoid reallocating.
        if (needsCompaction && count >= keys.length) {
            compact();
        }

        int pos = count;
        if (pos >= keys.length) {
            final int n = ArrayUtils3.idealLongArraySize(pos + 1);

            long[] nkeys = new long[n];
            Object[] nvalues = new Object[n];

            System.arraycopy(keys, 0, nkeys, 0, keys.length);
            System.arraycopy(values, 0, nvalues, 0, values.length);

            keys = nkeys;
            values = nvalues;
        }

        keys[pos] = key;
        values[pos] = value;
        count = pos + 1;
    }

    public void clear() {
        int n = count;
        Object[] values = this.values;

        // Only values are nulled, to drop references; stale keys beyond count are never read.
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        count = 0;
        needsCompaction = false;
    }

    @Override
    public LongSparseMap clone() {
        LongSparseMap clone = null;
        try {
            clone = (LongSparseMap) super.clone();
            // The arrays are copied so later changes to either map do not touch the other; the
            // stored value objects themselves are shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    public boolean containsKey(long key) {
        return indexOfKey(key) >= 0;
    }

    public final void compact() {
        int n = count;
        int o = 0;
        long[] keys = this.keys;
        Object[] values = this.values;

        // o is the next write position; each live entry moves down from i to o and its old slot is
        // nulled, so the keys stay sorted. Example: values [a, DELETED, c] with count 3 end as [a,
        // c] with count 2.
        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }
        needsCompaction = false;
        count = o;
    }

    public Object get(long key) {
        return getOrDefault(key, null);
    }

    public Object getOrDefault(long key, Object valueIfKeyNotFound) {
        // No compaction here: marked slots keep their keys, so the search can still land on them
        // and the DELETED check reports them as absent.
        int i = ArrayUtils3.binarySearch(keys, count, key);

        if (i < 0 || values[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {
            return values[i];
        }
    }

    public int indexOfKey(long key) {
        if (needsCompaction) {
            compact();
        }

        return ArrayUtils3.binarySearch(keys, count, key);
    }

    public long keyAt(int index) {
        if (needsCompaction) {
            compact();
        }

        return keys[index];
    }

    public void put(long key, Object value) {
        // A non-negative result is a hit, and the value is replaced in place; a negative one is
        // taken as the complement of the insertion point.
        int i = ArrayUtils3.binarySearch(keys, count, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;

            // A marked slot where the key belongs is reused without shifting; order holds because
            // the new key is below the old key there and above the one before it.
            if (i < count && values[i] == DELETED) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            if (needsCompaction && count >= keys.length) {
                compact();
                // Compaction moves entries, so the insertion point must be searched for again.
                i = ~ArrayUtils3.binarySearch(keys, count, key);
            }

            if (count >= keys.length) {
                int n = ArrayUtils3.idealLongArraySize(count + 1);

                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            // Shifts the tail right by one to open slot i. Example: keys [3, 7] with count 2;
            // putting 5 gives insertion point 1, so 7 moves to slot 2 and 5 lands in slot 1.
            if (count - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, count - i);
                System.arraycopy(values, i, values, i + 1, count - i);
            }

            keys[i] = key;
            values[i] = value;
            count++;
        }
    }

    public void delete(long key) {
        int i = ArrayUtils3.binarySearch(keys, count, key);

        if (i >= 0) {
            // Skipping an already-marked slot means needsCompaction is set only by a real removal.
            if (values[i] != DELETED) {
                values[i] = DELETED;
                needsCompaction = true;
            }
        }
    }

    public void removeAt(int index) {
        if (values[index] != DELETED) {
            values[index] = DELETED;
            needsCompaction = true;
        }
    }

    public int size() {
        if (needsCompaction) {
            compact();
        }

        return count;
    }

    public Object valueAt(int index) {
        if (needsCompaction) {
            compact();
        }

        return values[index];
    }

    @Override
    public String toString() {
        // size() compacts first, so count then covers only live entries, and keyAt and valueAt
        // cannot shift positions during the loop.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(count * 28);
        buffer.append('{');
        for (int i=0; i<count; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            long key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A map stored as its own value prints as a placeholder, which avoids endless
            // recursion.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
