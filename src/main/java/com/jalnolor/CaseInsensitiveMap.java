package com.jalnolor;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A map whose keys are first matched against the fields of the concrete class and otherwise
 * kept in a backing map; key matching can optionally ignore case.
 */
public abstract class CaseInsensitiveMap extends AbstractMap implements Cloneable {
    /**
     * A map backing store for unknown keys.
     */
    public Map backingMap;

    /**
     * Configuration options for case sensitivity in map keys.
     */
    public enum Option {
        IGNORE_CASE
    }

    /**
     * Class information containing property definitions and case sensitivity preferences.
     */
    public final ClassInfo classInfo;


    /**
     * Default constructor initializing a map with case-sensitive keys.
     */
    public CaseInsensitiveMap() {
        this(EnumSet.noneOf(Option.class));
    }

    /**
     * Creates a map with the given options.
     *
     * @param options the options to apply
     */
    public CaseInsensitiveMap(EnumSet options) {
        this.backingMap = ArrayMap.create();
        // Field metadata is resolved for the concrete subclass. IGNORE_CASE decides whether keys
        // bound for the backing map are lowercased.
        this.classInfo = ClassInfo.of(getClass(), options.contains(Option.IGNORE_CASE));
    }

    @Override
    public CaseInsensitiveMap clone() {
        try {
            CaseInsensitiveMap clonedMap = (CaseInsensitiveMap) super.clone();
            // super.clone copies only references. Field values are copied here, and backingMap is
            // reassigned so the clone does not keep the reference the shallow copy gave it.
            Data.deepCopy(this, clonedMap);
            clonedMap.backingMap = (Map) Data.clone(this.backingMap);
            return clonedMap;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw this in practice.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Set entrySet() {

        return new EntrySet();
    }

    /**
     * Returns the value associated with the specified key, handling case insensitivity.
     *
     * @param key the key whose associated value is to be returned
     * @return the value associated with the specified key, or null if not found
     */
    @Override
    public final Object get(Object key) {
        // Non-String keys never match; get and remove both return null for them.
        if (!(key instanceof String)) return null;

        String keyStr = (String) key;
        // The key goes to getFieldInfo unchanged; lowercasing applies only to the backing map.
        FieldInfo field = this.classInfo.getFieldInfo(keyStr);
        if (field != null) return field.getValue(this);

        // get, remove, putValue and setValue all lowercase the same way with the default locale,
        // so a key stored through one path is found through the others.
        if (this.classInfo.getIgnoreCase()) keyStr = keyStr.toLowerCase(); // handle case-insensitivity
        return this.backingMap.get(keyStr);
    }

    /**
     * Associates the specified value with the specified key in this Map.
     *
     * @param key   the key, which must be a String
     * @param value the value to put
     * @return the previous value
     */
    @Override
    public Object put(Object key, Object value) {
        // A non-String key throws ClassCastException.
        return putValue((String) key, value);
    }

    /**
     * Copies all of the mappings from the specified map to this Map.
     *
     * @param map mappings to be stored in this map
     */
    @Override
    public final void putAll(Map map) {
        // Goes through setValue, so keys naming fields set those fields; any non-String key throws
        // ClassCastException.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet())
            setValue((String) entry.getKey(), entry.getValue());
    }

    /**
     * Removes the mapping for a key from this map if it is present.
     *
     * @param key key whose mapping is to be removed from the map
     * @return previous value associated with specified key, or <code>null</code> if there was no mapping for key
     */
    @Override
    public final Object remove(Object key) {
        if (!(key instanceof String)) return null;

        String stringKey = (String) key;
        // Field-backed keys can never be removed, only overwritten.
        if (this.classInfo.getFieldInfo(stringKey) != null) {
            throw new UnsupportedOperationException();
        }
        if (this.classInfo.getIgnoreCase()) stringKey = stringKey.toLowerCase();
        return this.backingMap.remove(stringKey);
    }

    public final ClassInfo getClassInfo() {
        return this.classInfo;
    }

    /**
     * Returns the previous value from the field or the backing map; for a new backing-map key this
     * is null.
     */
    public final Object putValue(String key, Object value) {
        FieldInfo field = this.classInfo.getFieldInfo(key);
        if (field != null) {
            Object previousValue = field.getValue(this);
            field.setValue(this, value);
            return previousValue;
        }

        if (this.classInfo.getIgnoreCase()) key = key.toLowerCase();
        return this.backingMap.put(key, value);
    }

    /**
     * Associates the specified value with the specified key, ensuring any existing value is overridden.
     *
     * @param key   the key
     * @param value value to be associated with the specified key
     * @return <code>this</code>, to allow method chaining
     */
    public CaseInsensitiveMap setValue(String key, Object value) {
        // Same routing as putValue, but returns this for chaining instead of the previous value.
        FieldInfo field = this.classInfo.getFieldInfo(key);
        if (field != null) {
            field.setValue(this, value);

        } else {
            if (this.classInfo.getIgnoreCase()) key = key.toLowerCase();
            this.backingMap.put(key, value);
        }
        return this;
    }

    /**
     * Entries of the class fields followed by those of the backing map.
     */
    public final class EntrySet extends AbstractSet {

        /**
         * View over the field-backed entries, created once per EntrySet with the map's case
         * setting.
         */
        public final DataMap.EntrySetView entries = new DataMap(CaseInsensitiveMap.this, classInfo.getIgnoreCase()).entrySet();


        @Override
        public Iterator iterator() {
            return new EntryIterator(this.entries);
        }

        @Override
        public int size() {
            // Size is the count of field entries plus backing-map entries.
            return CaseInsensitiveMap.this.backingMap.size() + this.entries.size();
        }

        @Override
        public void clear() {
            CaseInsensitiveMap.this.backingMap.clear();
            this.entries.clear();
        }
    }

    /**
     * Iterates the field entries first, then the backing map entries.
     */
    public final class EntryIterator implements Iterator {
        /**
         * primary iterator.
         */
        public final Iterator primaryIterator;
        /**
         * Secondary iterator.
         */
        public final Iterator fallbackIterator;
        /**
         * Exhausted state related to primary iterator.
         */
        public boolean exhausted;


        /**
         * EntryIterator Constructor.
         *
         * @param entrySetView a qualified set of entries to iterate.
         */
        public EntryIterator(DataMap.EntrySetView entrySetView) {
            this.primaryIterator = entrySetView.iterator();
            this.fallbackIterator = CaseInsensitiveMap.this.backingMap.entrySet().iterator();
        }

        @Override
        public boolean hasNext() {
            return this.primaryIterator.hasNext() || this.fallbackIterator.hasNext();
        }

        @Override
        public Map.Entry next() {
            Iterator currentIterator;
            // Once the field entries run out, exhausted stays true, so later calls go straight to
            // the backing-map iterator.
            if (!this.exhausted) {
                if (this.primaryIterator.hasNext()) {
                    currentIterator = this.primaryIterator;
                } else {
                    this.exhausted = true;
                    currentIterator = this.fallbackIterator;
                }
            } else {
                currentIterator = this.fallbackIterator;
            }
            return (Map.Entry) currentIterator.next();
        }

        @Override
        public void remove() {
            if (this.exhausted) fallbackIterator.remove();
            else this.primaryIterator.remove();
        }
    }
}
