/*
 * Does no work itself; it declares BaseInitializer and BluetoothLeInitializer as dependencies so
 * androidx.startup runs them first.
 */
package com.belvarex.mobile

import android.content.Context
import androidx.startup.Initializer
import com.belvarex.foundation.BaseInitializer

class WWInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // no-op
    }

    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(
            BaseInitializer::class.java,
            BluetoothLeInitializer::class.java,
        )
}
