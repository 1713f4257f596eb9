/*
 * Publishes whether the app runs against production as a module constant JavaScript can read.
 */
package com.belvarex.react.module

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.belvarex.foundation.appComponent
import com.belvarex.networking.Env

class ReactEnvModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    private val env: Env = reactContext.applicationContext.appComponent.env()

    override fun getName() = "EnvironmentModule"

    /**
     * JavaScript sees this map as the module's constants, so isProduction arrives as a plain value
     * rather than a call.
     */
    override fun getConstants(): MutableMap<String, Any> {
        return hashMapOf(
            "isProduction" to env.isProd
        )
    }
}
