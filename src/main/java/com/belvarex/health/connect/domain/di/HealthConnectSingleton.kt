/*
 * Holds a single process-wide HealthConnectComponent. The first getComponent call builds it from
 * the application's app component, and later calls reuse it. setComponent is allowed only once.
 */
package com.belvarex.health.connect.domain.di

import android.content.Context
import com.belvarex.foundation.getAppComponent

class HealthConnectSingleton private constructor() {

    private var component: HealthConnectComponent? = null

    @Synchronized
    fun setComponent(component: HealthConnectComponent) {
        // This checks the shared instance, so a second set throws an IllegalStateException.
        if (instance.component != null) {
            error("component already set")
        }
        instance.component = component
    }

    @Synchronized
    fun getComponent(context: Context): HealthConnectComponent {
        // Building inside the synchronized method keeps two concurrent first calls from both
        // building a component.
        return instance.component ?: DaggerHealthConnectComponent.builder()
            .appComponent(context.applicationContext.getAppComponent())
            .build()
            .also(this::setComponent)
    }

    companion object {
        val instance: HealthConnectSingleton by lazy { Holder.instance }

        private object Holder {
            val instance = HealthConnectSingleton()
        }
    }
}
