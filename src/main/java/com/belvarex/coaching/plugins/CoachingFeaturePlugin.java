/*
 * Adds every CoachingFeatures constant to the set the caller passes in; constants already present
 * leave the set unchanged.
 */
package com.belvarex.coaching.plugins;

import android.content.Context;

import com.belvarex.foundation.plugin.FeaturePlugin;
import com.belvarex.foundation.whisper.Feature;

import java.util.Collections;
import java.util.Set;

public class CoachingFeaturePlugin extends FeaturePlugin {
    @Override public void apply(Context context, Set<Feature> featureSet) {
        Collections.addAll(featureSet, CoachingFeatures.values());
    }
}
