/*
 * Dagger component that builds the Conair scale graph on top of the app-wide component from the
 * Conair, weight and API-service modules, exposes the view model's dependencies, and injects the
 * scale service.
 */
package com.belvarex.conair_scale.presentation.di

import com.belvarex.conair_scale.presentation.ConairScaleService
import com.belvarex.conair_scale.presentation.ConairScaleViewModel
import com.belvarex.connected_devices.data.di.ApiServiceModule
import com.belvarex.foundation.di.AppComponent
import com.belvarex.weight.di.WeightModule
import dagger.Component

@Component(
    dependencies = [
        AppComponent::class
    ],
    modules = [
        ConairModule::class,
        WeightModule::class,
        ApiServiceModule::class
    ]
)
interface ConairComponent : ConairScaleViewModel.ConairScaleViewModelDependencies {

    fun inject(service: ConairScaleService)
}
