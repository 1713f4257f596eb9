package com.belvarex.crm.plugins

import android.content.Context
import com.belvarex.foundation.plugin.FeaturePlugin
import com.belvarex.foundation.whisper.Feature

class CRMFeaturePlugin : FeaturePlugin() {

    override fun apply(context: Context, featureSet: MutableSet<Feature>) {
        // Additions go into the passed featureSet, where the plugin framework reads them.
        featureSet.addAll(CRMFeature.values())
    }
}
