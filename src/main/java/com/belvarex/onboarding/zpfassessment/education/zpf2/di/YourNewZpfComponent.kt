/*
 * Dagger subcomponent, built with YourNewZpfModule, that fills the @Inject fields of
 * YourNewZpfActivity.
 */
package com.belvarex.onboarding.zpfassessment.education.zpf2.di

import com.belvarex.onboarding.zpfassessment.education.zpf2.presentation.YourNewZpfActivity
import dagger.Subcomponent

@Subcomponent(modules = [YourNewZpfModule::class])
interface YourNewZpfComponent {
    fun inject(activity: YourNewZpfActivity)
}
