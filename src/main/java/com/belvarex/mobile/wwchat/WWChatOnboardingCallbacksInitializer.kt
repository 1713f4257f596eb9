/*
 * Hooks the chat onboarding callbacks object into the application at startup through
 * androidx.startup, once the Timber and app-callbacks initializers have run.
 */
package com.belvarex.mobile.wwchat

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import androidx.startup.Initializer
import com.belvarex.appcallbacks.AppCallbacksInitializer
import com.belvarex.appcallbacks.registerCallbacks
import com.belvarex.foundation.TimberInitializer

/**
 * Registers the app callbacks and activity lifecycle callbacks of the chat onboarding module.
 */
@Keep
class WWChatOnboardingCallbacksInitializer : Initializer<Unit> {

    private lateinit var application: Application

    override fun create(context: Context) {
        application = context.applicationContext as Application
        // The same object is registered twice, once as app callbacks and once as activity
        // lifecycle callbacks.
        ChatOnboardingAppCallbacks.apply {
            application.registerCallbacks(this)
            application.registerActivityLifecycleCallbacks(this)
        }
    }

    /**
     * androidx.startup creates these initializers before calling create on this one.
     */
    override fun dependencies(): List<Class<out Initializer<Unit>>> {
        return listOf(
            TimberInitializer::class.java,
            AppCallbacksInitializer::class.java,
        )
    }
}
