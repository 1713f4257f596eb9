/*
 * Dagger subcomponent built from ZpfProgramResultLoadingModule; calling inject fills the
 * injectable members of a ZpfLoadingActivity.
 */
package com.belvarex.onboarding.zpfassessment.loadingscreen.di

import com.belvarex.onboarding.zpfassessment.loadingscreen.presentation.zpfonboarding.ZpfLoadingActivity
import dagger.Subcomponent

@Subcomponent(modules = [ZpfProgramResultLoadingModule::class])
interface ZpfResultLoadingSubComponent {

    fun inject(activity: ZpfLoadingActivity)
}
