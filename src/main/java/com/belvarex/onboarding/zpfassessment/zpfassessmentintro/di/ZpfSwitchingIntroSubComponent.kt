/*
 * Dagger subcomponent that installs ZpfSwitchingIntroModule and exposes the screen's ViewModel
 * factory.
 */
package com.belvarex.onboarding.zpfassessment.zpfassessmentintro.di

import androidx.lifecycle.ViewModelProvider

import dagger.Subcomponent

@Subcomponent(modules = [ZpfSwitchingIntroModule::class])
interface ZpfSwitchingIntroSubComponent {
    fun viewModelFactory(): ViewModelProvider.Factory
}
