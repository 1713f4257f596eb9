/*
 * Initializes Mavericks at app startup through AndroidX Startup, with no other initializers
 * required to run first.
 */
package com.belvarex.mavericks

import android.content.Context
import androidx.startup.Initializer
import com.airbnb.mvrx.Mavericks

class MavericksInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        Mavericks.initialize(false)
    }

    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
