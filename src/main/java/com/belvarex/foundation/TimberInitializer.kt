/*
 * Plants logging trees at app startup, once the device id, feature and networking initializers
 * have run: a logcat tree always, plus the application's own tree when it provides one.
 */
package com.belvarex.foundation

import android.content.Context
import androidx.startup.Initializer
import com.belvarex.deviceid.DeviceIdInitializer
import com.belvarex.foundation.auth.FeatureInitializer
import com.belvarex.networking.WWNetworkingInitializer
import timber.log.LogcatTree
import timber.log.Timber

internal class TimberInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Timber.plant(LogcatTree())
        val baseContext = context.getBaseApplication()
        // When loggingTree is null, only the logcat tree logs.
        baseContext.loggingTree?.let { Timber.plant(it) }
        Timber.d("Timber trees planted")
    }

    override fun dependencies(): List<Class<out Initializer<Unit>>> {
        return listOf<Class<out Initializer<Unit>>>(
            DeviceIdInitializer::class.java,
            FeatureInitializer::class.java,
            WWNetworkingInitializer::class.java
        )
    }
}
