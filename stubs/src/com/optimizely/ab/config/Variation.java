/*
 * Stand-in for com.optimizely.ab.config.Variation of the Optimizely SDK, which the registry does
 * not serve. Written from the app's callers: a variation of an experiment, made from its id and
 * key, read by its key and by the values of the feature variables it sets.
 */
package com.optimizely.ab.config;

import java.util.Collections;
import java.util.List;

public class Variation {
    private final String id;
    private final String key;
    private final List<FeatureVariableUsageInstance> featureVariableUsageInstances;

    public Variation(String id, String key) {
        this(id, key, Collections.<FeatureVariableUsageInstance>emptyList());
    }

    public Variation(String id, String key, List<FeatureVariableUsageInstance> featureVariableUsageInstances) {
        this.id = id;
        this.key = key;
        this.featureVariableUsageInstances = featureVariableUsageInstances;
    }

    public String getKey() {
        return key;
    }

    public List<FeatureVariableUsageInstance> getFeatureVariableUsageInstances() {
        return featureVariableUsageInstances;
    }
}
