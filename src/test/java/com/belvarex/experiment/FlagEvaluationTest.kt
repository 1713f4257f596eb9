package com.belvarex.experiment

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.belvarex.analytics.uas.UasConfigProvider
import com.belvarex.experiment.api.model.ForcedFlag
import com.belvarex.feature.Feature
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Flag evaluation as the app's features ask for it: bundled flags, forced overrides, unknown ids. */
@RunWith(RobolectricTestRunner::class)
class FlagEvaluationTest {

    private val app = ApplicationProvider.getApplicationContext<Context>()

    private enum class Flags : Feature { UniversalAnalytics, NotBundled }

    /** As the store of forced flags keeps them. */
    private fun force(name: String, value: Boolean) {
        MutableProviderSettings("experiments_forced").store(ForcedFlag(1, ExperimentId(name), value))
    }

    @Test
    fun aBundledFlagIsOffUntilForcedAndAnUnknownFlagIsOff() {
        AppHost().launch()
        MutableProviderSettings("experiments_forced").clear()
        val uas = UasConfigProvider(ApplicationProvider.getApplicationContext())

        // Bundled with the app, no value fetched: off, and the UAS queue keeps events in memory.
        assertFalse(Flags.UniversalAnalytics.isEnabled())
        assertFalse(uas.isEnabled)

        force("UniversalAnalytics", true)
        assertTrue(Flags.UniversalAnalytics.isEnabled())
        assertTrue(uas.isEnabled)

        force("UniversalAnalytics", false)
        assertFalse(Flags.UniversalAnalytics.isEnabled())

        // Not in the bundle: the lookup fails and the feature reads as off, even when forced.
        force("NotBundled", true)
        assertFalse(Flags.NotBundled.isEnabled())
    }

    @Test
    fun aVariationAskedOfAFlagIsAWrongType() {
        AppHost().launch()
        val error = runCatching {
            ExperimentApi.getVariation(ExperimentId("UniversalAnalytics"), userId = null)
        }.exceptionOrNull()
        assertEquals(WrongExperimentTypeException::class.java, error?.javaClass)
    }
}
