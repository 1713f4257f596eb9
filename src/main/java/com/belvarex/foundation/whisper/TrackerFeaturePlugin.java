/*
 * Feature plugin that adds every TrackerFeatures value to the set it is given, leaving entries
 * already there in place.
 */
package com.belvarex.foundation.whisper;

import android.content.Context;

import com.belvarex.foundation.plugin.FeaturePlugin;

import java.util.Collections;
import java.util.Set;

public class TrackerFeaturePlugin extends FeaturePlugin {
    @Override
    public void apply(Context context, Set<Feature> features) {
        Collections.addAll(features, TrackerFeatures.values());
    }
}
