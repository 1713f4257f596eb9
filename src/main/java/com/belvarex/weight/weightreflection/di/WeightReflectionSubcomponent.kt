/*
 * Dagger subcomponent that builds the feature's graph with WeightReflectionModule, injects both
 * reflection activities, and exposes the view model factory alongside every dependency inherited
 * from WeightReflectionDependencies.
 */
package com.belvarex.weight.weightreflection.di

import androidx.lifecycle.ViewModelProvider

import com.belvarex.weight.weightreflection.presentation.BDSWeightReflectionActivity
import com.belvarex.weight.weightreflection.presentation.WeightReflectionActivity

import dagger.Subcomponent

@Subcomponent(modules = [(WeightReflectionModule::class)])
interface WeightReflectionSubcomponent : WeightReflectionDependencies {
    fun inject(weightReflectionActivity: WeightReflectionActivity)
    fun inject(weightReflectionActivity: BDSWeightReflectionActivity)
    fun getReflectionViewModelFactory(): ViewModelProvider.Factory
}
