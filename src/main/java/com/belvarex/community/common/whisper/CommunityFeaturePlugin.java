/*
 * Adds every CommunityFeature constant to the shared feature set passed to apply; since the target
 * is a Set, running it twice leaves the set unchanged.
 */
package com.belvarex.community.common.whisper;

import android.content.Context;

import com.belvarex.foundation.plugin.FeaturePlugin;
import com.belvarex.foundation.whisper.Feature;

import java.util.Collections;
import java.util.Set;

public class CommunityFeaturePlugin extends FeaturePlugin {
    @Override
    public void apply(Context context, Set<Feature> accumulator) {
        Collections.addAll(accumulator, CommunityFeature.values());
    }
}
