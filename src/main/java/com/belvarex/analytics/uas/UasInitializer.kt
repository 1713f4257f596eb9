/*
 * Starts UAS at app startup: it registers the feature toggle with the plugin registry, then
 * registers the lifecycle callbacks taken from the dependency component.
 */
package com.belvarex.analytics.uas

import android.content.Context
import androidx.startup.Initializer
import com.belvarex.analytics.AnalyticsInitializer
import com.belvarex.appcallbacks.AppCallbacksInitializer
import com.belvarex.appcallbacks.registerCallbacks
import com.belvarex.deviceid.DeviceIdInitializer
import com.belvarex.feature.FeaturePlugin
import com.belvarex.foundation.WorkManagerInitializer
import com.belvarex.foundation.auth.FeatureInitializer
import com.belvarex.foundation_util.application
import com.belvarex.networking.WWNetworkingInitializer
import com.belvarex.plugins.Plugins

internal class UasInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Plugins.add(FeaturePlugin(UasFeature::class.java))

        context.application.registerCallbacks(UasAppCallbacks(context))
    }

    /**
     * The startup library runs every listed initializer before create, so analytics, callbacks,
     * device ID, features, networking and work manager are ready when the callbacks are built.
     */
    override fun dependencies(): List<Class<out Initializer<Unit>>> {
        return listOf(
            AnalyticsInitializer::class.java,
            AppCallbacksInitializer::class.java,
            DeviceIdInitializer::class.java,
            FeatureInitializer::class.java,
            WWNetworkingInitializer::class.java,
            WorkManagerInitializer::class.java,
        )
    }
}
