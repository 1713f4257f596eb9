/*
 * Holds one process-wide Dagger JourneyComponent, which is either injected through setComponent or
 * built on the first getComponent call from the application context. Both methods lock the single
 * instance, so a second set throws IllegalStateException, including a set that comes after a lazy
 * build.
 */
package com.belvarex.journey.common

import android.content.Context
import com.belvarex.foundation.getAppComponent
import com.belvarex.journey.di.DaggerJourneyComponent
import com.belvarex.journey.di.DataModule
import com.belvarex.journey.di.JourneyComponent
import com.belvarex.journey.di.JourneyModule

class JourneySingleton private constructor() {
    companion object {
        val instance: JourneySingleton by lazy { Holder.instance }

        private object Holder {
            val instance = JourneySingleton()
        }
    }

    private var component: JourneyComponent? = null

    @Synchronized
    fun setComponent(component: JourneyComponent) {
        // The constructor is private, so instance is the only object, and this check reads the
        // same field as this.component.
        if (instance.component != null) {
            throw IllegalStateException("component already set")
        }
        instance.component = component
    }

    @Synchronized
    fun getComponent(context: Context): JourneyComponent =
        instance.component
            ?: run {
                // Only the first caller's context is used; later calls return the cached
                // component.
                val component = DaggerJourneyComponent.builder()
                    .journeyModule(JourneyModule(context.applicationContext))
                    .dataModule(DataModule)
                    .appComponent(context.applicationContext.getAppComponent())
                    .build()
                // The lock is reentrant, so this nested synchronized call proceeds; component is
                // still null here, so it cannot throw.
                setComponent(component)
                component
            }
}
