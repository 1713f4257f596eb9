/*
 * When androidx Startup runs this initializer, it registers MessageLifecycleCallbacks on the
 * Application. It also stores the application for use by other code in the package. The listed
 * dependencies are initialized before create runs.
 */
package com.belvarex.coop

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer
import com.belvarex.appcallbacks.AppCallbacksInitializer

/**
 * [Initializer] for registering [MessageLifecycleCallbacks] for controlling activity
 * message pending lifecycles.
 */
@SuppressLint("RestrictedApi")
class MessageLifecycleInitializer : Initializer<Unit> {

    companion object {
        /**
         * Assigned only in create. Reading it before then throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var application: Application
    }

    override fun create(context: Context) {
        application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(MessageLifecycleCallbacks)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        AppCallbacksInitializer::class.java,
        ProcessLifecycleInitializer::class.java,
    )
}
