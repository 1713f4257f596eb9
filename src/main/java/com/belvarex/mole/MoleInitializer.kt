/*
 * Captures the application context as a BaseApplication at startup and exposes it through a
 * read-only top-level property for the rest of the module.
 */
package com.belvarex.mole

import android.content.Context
import androidx.startup.Initializer
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.BaseInitializer
import com.belvarex.networking.WWNetworkingInitializer

internal lateinit var applicationInternal: BaseApplication

/**
 * Reading this before MoleInitializer.create has run throws, because the lateinit backing field is
 * still unset.
 */
val application
    get() = applicationInternal

internal class MoleInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        applicationInternal = context.applicationContext as BaseApplication
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(
        BaseInitializer::class.java,
        WWNetworkingInitializer::class.java,
    )
}
