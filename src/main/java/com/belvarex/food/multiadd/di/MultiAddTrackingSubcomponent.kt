/*
 * Dagger subcomponent that uses the tracking module to fill the injected fields of
 * MultiAddTrackActivity.
 */
package com.belvarex.food.multiadd.di

import com.belvarex.food.multiadd.presentation.MultiAddTrackActivity

import dagger.Subcomponent

@Subcomponent(modules = [MultiAddTrackingModule::class])
interface MultiAddTrackingSubcomponent {
    fun inject(activity: MultiAddTrackActivity)
}
