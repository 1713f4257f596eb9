package com.belvarex.crm.plugins

import android.content.Context
import com.belvarex.foundation.plugin.FeaturePlugin
import com.belvarex.foundation.whisper.Feature

class CRMFeaturePlugin : FeaturePlugin() {

    override fun apply(context: Context, featureSet: Set<Feature>) {
        // Additions go into a copy, so the passed featureSet itself is left unchanged.
        val features = featureSet.toMutableSet()
        features.addAll(CRMFeature.values())
    }
}
