/*
 * Holds one process-wide provider-sync component and builds it on first request from the
 * application's app component, unless one was set earlier. Only the nested holder can create the
 * singleton, so both synchronized accessors lock the same object. Setting a component fails once
 * any component exists.
 */
package com.belvarex.connected_devices.presentation.common

import android.content.Context
import com.belvarex.connected_devices.data.di.ApiServiceModule
import com.belvarex.connected_devices.data.di.ProviderSyncDataModule
import com.belvarex.connected_devices.presentation.di.DaggerProviderSyncComponent
import com.belvarex.connected_devices.presentation.di.ProviderSyncComponent
import com.belvarex.foundation.getAppComponent

class ProviderSyncSingleton private constructor() {

    private var component: ProviderSyncComponent? = null

    @Synchronized
    fun setComponent(component: ProviderSyncComponent) {
        // A component can be set only once, and getComponent stores what it builds, so
        // setComponent takes effect only if it runs before the first getComponent.
        if (instance.component != null) {
            throw IllegalStateException("component already set")
        }
        instance.component = component
    }

    @Synchronized
    fun getComponent(context: Context): ProviderSyncComponent {
        // Builds with fresh data and API modules when nothing is stored, then stores the result
        // via setComponent, which cannot throw here because the lock is reentrant and the field
        // was null.
        return instance.component ?: DaggerProviderSyncComponent
            .builder()
            .providerSyncDataModule(ProviderSyncDataModule())
            .apiServiceModule(ApiServiceModule())
            .appComponent(context.applicationContext.getAppComponent())
            .build()
            .also(::setComponent)
    }

    companion object {
        val instance: ProviderSyncSingleton by lazy { Holder.instance }

        private object Holder {
            val instance = ProviderSyncSingleton()
        }
    }
}
