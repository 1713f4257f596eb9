package com.belvarex.foundation.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a map in a chain of put calls; the map keeps insertion order.
 */
public class MapBuilder<K, V> {

    private final Map<K, V> map = new LinkedHashMap<>();

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> toMap() {
        return map;
    }

    public static <K, V> Map<K, V> build(K key, V value) {
        return new MapBuilder<K, V>().put(key, value).toMap();
    }

    /**
     * Each row is one entry: the key first, then the value.
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> build(Object[][] entries) {
        MapBuilder<K, V> builder = new MapBuilder<>();
        for (Object[] entry : entries) {
            builder.put((K) entry[0], (V) entry[1]);
        }
        return builder.toMap();
    }
}
