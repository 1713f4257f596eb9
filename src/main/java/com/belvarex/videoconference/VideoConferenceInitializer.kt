/*
 * App Startup initializer for video conferencing. It registers the feature flags and the deep-link
 * plugin with Plugins, then installs the activity callbacks on the Application so SDK screens are
 * secured as they are created. It lists the networking initializer as a dependency, so that one
 * runs first.
 */
package com.belvarex.videoconference

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.belvarex.feature.FeaturePlugin
import com.belvarex.networking.WWNetworkingInitializer
import com.belvarex.plugins.Plugins

class VideoConferenceInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Plugins.add(FeaturePlugin(VideoConferenceFeature::class.java))
        Plugins.add(VideoConferenceDeepLinkPlugin(context))
        // The meeting SDK's screens are kept out of screenshots as they are created.
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(VideoConferenceActivityLifecycleCallbacks)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(WWNetworkingInitializer::class.java)
    }
}
