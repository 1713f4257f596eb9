/*
 * Dagger component for the diabetes feature, built from DiabetesModule and the objects
 * AppComponent exposes; it injects the tracking activity and glucometrics fragment and exposes
 * DiabetesDependencies to whoever holds it.
 */
package com.belvarex.diabetes.di

import com.belvarex.diabetes.glucometrics.ui.GlucometricsFragment
import com.belvarex.diabetes.tracking.ui.BloodSugarTrackingActivity
import com.belvarex.foundation.di.AppComponent
import com.belvarex.weight.graph.domain.CoreWeightUseCase
import com.belvarex.weight.graph.domain.utils.WeightCalendarUtil
import dagger.Component

@Component(
    dependencies = [AppComponent::class],
    modules = [DiabetesModule::class]
)
interface DiabetesComponent : DiabetesDependencies {
    fun inject(activity: BloodSugarTrackingActivity)
    fun inject(fragment: GlucometricsFragment)

    val weightCalendarUtil: WeightCalendarUtil
    val coreWeightUseCase: CoreWeightUseCase
}
