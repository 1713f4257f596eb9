/*
 * Runs the CRM feature plugin through a plugin manager and checks what it adds to the feature set
 * it is handed. The manager gets the plugin first, and handle then fills the given empty set. That
 * set must equal the set of all CRMFeature values, so a missing feature or an extra one both fail.
 */
package com.belvarex.crm

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.belvarex.crm.plugins.CRMFeature
import com.belvarex.crm.plugins.CRMFeaturePlugin
import com.belvarex.foundation.plugin.FeaturePluginManager
import com.belvarex.foundation.whisper.Feature
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The CRM module's features as the feature plugins hand them over. */
@RunWith(RobolectricTestRunner::class)
class CRMFeaturePluginTest {

    @Test
    fun theCrmFeaturesLandInTheSetThePluginsAreGiven() {
        val features = mutableSetOf<Feature>()
        FeaturePluginManager().apply { add(CRMFeaturePlugin()) }
            .handle(ApplicationProvider.getApplicationContext<Application>(), features)
        assertEquals(CRMFeature.values().toSet<Feature>(), features)
    }
}
