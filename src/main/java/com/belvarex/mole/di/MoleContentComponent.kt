/*
 * Dagger component, built on the app and network components, whose createViewModel returns a
 * MoleContentViewModel from MoleContentModule.
 */
package com.belvarex.mole.di

import com.belvarex.foundation.di.AppComponent
import com.belvarex.mole.content.MoleContentViewModel
import dagger.Component

@Component(
    dependencies = [AppComponent::class, MoleNetworkComponent::class],
    modules = [
        MoleContentModule::class
    ]
)
interface MoleContentComponent {
    fun createViewModel(): MoleContentViewModel
}
