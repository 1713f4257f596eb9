/*
 * Stand-in for com.optimizely.ab.config.Variation of the Optimizely SDK, which the registry does
 * not serve. Written from the app's callers: a variation of an experiment, made from its id and
 * key, read by its key.
 */
package com.optimizely.ab.config;

public class Variation {
    private final String id;
    private final String key;

    public Variation(String id, String key) {
        this.id = id;
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
