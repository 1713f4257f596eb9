/*
 * Dagger component that builds on the app component and the sequence module, and exposes the
 * clinic feature helper, the sequence use case and the clinic tab visibility preferences.
 */
package com.belvarex.clinic.di

import com.belvarex.clinic.api.SequenceUseCase
import com.belvarex.clinic.helpers.ClinicFeatureHelper
import com.belvarex.foundation.di.AppComponent
import com.belvarex.foundation.plugin.clinictabvisibility.ClinicTabVisibilityPreferences
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [SequenceModule::class]
)
interface SequenceClinicComponent {

    val clinicFeatureHelper: ClinicFeatureHelper

    fun sequenceUseCase(): SequenceUseCase

    fun clinicTabVisibilityPreferences(): ClinicTabVisibilityPreferences

}
