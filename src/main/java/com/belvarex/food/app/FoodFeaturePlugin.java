/*
 * Adds every FoodFeature constant to the feature set it is given. Because the argument is a Set, a
 * constant that is already present is not added twice.
 */
package com.belvarex.food.app;

import android.content.Context;

import com.belvarex.foundation.plugin.FeaturePlugin;
import com.belvarex.foundation.whisper.Feature;

import java.util.Collections;
import java.util.Set;

public class FoodFeaturePlugin extends FeaturePlugin {
    @Override
    public void apply(Context context, Set<Feature> features) {
        Collections.addAll(features, FoodFeature.values());
    }
}
