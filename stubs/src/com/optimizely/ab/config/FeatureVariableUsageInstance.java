/*
 * Stand-in for com.optimizely.ab.config.FeatureVariableUsageInstance of the Optimizely SDK, which
 * the registry does not serve. Written from the app's callers: the value one variation gives a
 * feature variable.
 */
package com.optimizely.ab.config;

public class FeatureVariableUsageInstance {
    private final String id;
    private final String value;

    public FeatureVariableUsageInstance(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
