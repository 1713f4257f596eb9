/*
 * Initializes WorkManager at startup with a default Configuration, after BaseInitializer has run;
 * WorkManager.initialize may be called only once per process.
 */
package com.belvarex.foundation

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Configuration
import androidx.work.WorkManager

internal class WorkManagerInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        WorkManager.initialize(context, Configuration.Builder().build())
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf<Class<out Initializer<*>>>(
            BaseInitializer::class.java
        )
    }
}
