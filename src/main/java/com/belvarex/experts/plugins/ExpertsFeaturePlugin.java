/*
 * Plugin that adds every ExpertsFeatures constant to the feature set the caller passes in.
 */
package com.belvarex.experts.plugins;

import android.content.Context;

import com.belvarex.foundation.plugin.FeaturePlugin;
import com.belvarex.foundation.whisper.Feature;

import java.util.Collections;
import java.util.Set;

public class ExpertsFeaturePlugin extends FeaturePlugin {

    @Override
    public void apply(Context context, Set<Feature> featureSet) {
        // Adds in place to the caller's set; constants already in it stay single because of Set
        // semantics.
        Collections.addAll(featureSet, ExpertsFeatures.values());
    }
}
