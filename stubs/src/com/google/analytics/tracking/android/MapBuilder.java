// Stand-in for Google Analytics v3 (com.google.analytics.tracking.android): builds a hit's parameters.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> map = new HashMap<>();

    public static MapBuilder createTiming(String category, Long intervalInMilliseconds, String name, String label) {
        MapBuilder builder = new MapBuilder();
        builder.map.put("&t", "timing");
        builder.map.put("&utc", category);
        builder.map.put("&utt", String.valueOf(intervalInMilliseconds));
        builder.map.put("&utv", name);
        builder.map.put("&utl", label);
        return builder;
    }

    public Map<String, String> build() {
        return new HashMap<>(map);
    }
}
