/*
 * androidx.startup runs this initializer at app startup, and it stores the application context as
 * an Application in a private static field. It has no initializers it depends on.
 */
package com.belvarex.program.initializers

import android.app.Application
import android.content.Context
import androidx.startup.Initializer

class ProgramExperimentsInitializer : Initializer<Unit> {
    companion object {
        private lateinit var applicationInternal: Application
    }

    override fun create(context: Context) {
        applicationInternal = context.applicationContext as Application
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
