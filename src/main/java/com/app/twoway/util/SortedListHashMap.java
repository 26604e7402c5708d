package com.app.twoway.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A map that keeps its entries in the order they were put, so they can be read by key or by
 * position. Putting an existing key replaces its value in place.
 */
public class SortedListHashMap<K, V> {
    private final ArrayList<K> mKeys = new ArrayList<>();
    private final HashMap<K, V> mMap = new HashMap<>();

    public void put(K key, V value) {
        if (!mMap.containsKey(key)) {
            mKeys.add(key);
        }
        mMap.put(key, value);
    }

    public int size() {
        return mKeys.size();
    }

    public V get(int index) {
        return mMap.get(mKeys.get(index));
    }

    public V getByKey(K key) {
        return mMap.get(key);
    }

    public void addAll(SortedListHashMap<K, V> other) {
        for (int index = 0; index < other.size(); index++) {
            put(other.mKeys.get(index), other.get(index));
        }
    }

    public ArrayList<V> getValues() {
        ArrayList<V> values = new ArrayList<>();
        for (K key : mKeys) {
            values.add(mMap.get(key));
        }
        return values;
    }
}
