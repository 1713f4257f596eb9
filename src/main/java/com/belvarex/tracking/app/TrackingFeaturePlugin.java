/*
 * Adds every TrackingFeature constant to the set the caller supplies, changing it in place; the
 * Context argument is ignored and constants already in the set stay single.
 */
package com.belvarex.tracking.app;

import android.content.Context;

import com.belvarex.foundation.plugin.FeaturePlugin;
import com.belvarex.foundation.whisper.Feature;

import java.util.Collections;
import java.util.Set;

public class TrackingFeaturePlugin extends FeaturePlugin {

  @Override
  public void apply(Context context, Set<Feature> features) {
    Collections.addAll(features, TrackingFeature.values());
  }
}
