/*
 * Adds every AuthFeature value to the caller's set of supported features; a value already in the
 * set stays there only once.
 */
package com.belvarex.auth.whisper;

import android.content.Context;

import com.belvarex.auth.model.AuthFeature;
import com.belvarex.foundation.plugin.FeaturePlugin;
import com.belvarex.foundation.whisper.Feature;

import java.util.Collections;
import java.util.Set;

public class AuthFeaturePlugin implements FeaturePlugin {

    @Override
    public void apply(Context context, Set<Feature> supportedFeatures) {
        Collections.addAll(supportedFeatures, AuthFeature.values());
    }
}
