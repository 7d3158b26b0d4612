/*
 * Parallel lists keys and values share indexes, so keyAt(i) and valueAt(i) give one entry. put
 * replaces a value in place or appends a new pair. Example: put(a,1), put(b,2), put(a,3) gives
 * {a=3, b=2} with size 2.
 */
package collection;

import java.util.ArrayList;

/**
 * A map that keeps its keys in insertion order and reaches them by index.
 */
public final class IndexedMap<K, V> {
    public final ArrayList<K> keys;
    public final ArrayList<V> values;
    public int size;

    public IndexedMap(int capacity) {
        keys = new ArrayList<>(capacity);
        values = new ArrayList<>(capacity);
    }

    public V put(K key, V value) {
        // Linear search with equals, so each put costs time in proportion to the entry count; a
        // null key is matched like any other.
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        // size counts only keys appended here and bounds the toString loop, so it stays right only
        // while entries come through put.
        size++;
        return null;
    }

    public K keyAt(int index) {
        return keys.get(index);
    }

    public V valueAt(int index) {
        return values.get(index);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            builder.append(i == 0 ? "" : ", ").append(keys.get(i)).append('=').append(values.get(i));
        }
        return builder.append('}').toString();
    }
}
