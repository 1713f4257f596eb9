package com.belvarex.mole.di

import com.belvarex.foundation.di.AppComponent
import com.belvarex.mole.callbacks.MoleCacheLifecycleCallbacks
import com.belvarex.mole.callbacks.MoleSseLifecycleCallbacks
import dagger.Component
import javax.inject.Singleton

// Component for holding dependencies that must be created with the lifecycle of the application
@Component(
    dependencies = [AppComponent::class],
    modules = [MoleNetworkModule::class]
)
/**
 * The Singleton scope makes services, cache and callbacks single instances for as long as this
 * component lives.
 */
@Singleton
interface MoleNetworkComponent {
    fun moleCacheLifecycleCallbacks(): MoleCacheLifecycleCallbacks
    fun moleSseLifecycleCallbacks(): MoleSseLifecycleCallbacks
}
