/*
 * Lists the weight feature's dependency-injection entry points. Some methods return nested
 * components for settings, journey, reflection and body measurement. The inject methods fill the
 * injected fields of the feature's activity, fragment and view models.
 */
package com.belvarex.weight.di

import com.belvarex.weight.bodymeasurement.di.BodyMeasurementComponent
import com.belvarex.weight.healthyeating.presentation.HealthyEatingTrackingDayViewModel
import com.belvarex.weight.milestones.presentation.MilestoneItemViewModel
import com.belvarex.weight.milestones.presentation.MilestonesViewModel
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel
import com.belvarex.weight.weightjourney.di.WeightJourneyComponent
import com.belvarex.weight.weightjourney.ui.WeightJourneyActivity
import com.belvarex.weight.weightjourney.ui.WeightJourneyFragment
import com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel
import com.belvarex.weight.weightlog.presentation.WeightLogViewModel
import com.belvarex.weight.weightreflection.di.WeightReflectionSubcomponent
import com.belvarex.weight.weightsettings.di.WeightSettingsSubcomponent

/**
 * Weight subcomponent definitions
 */
interface WeightComponent {
    /**
     * Settings, journey, reflection and body measurement each get their own nested component from
     * a method that returns it, rather than an inject method.
     */
    fun plusWeightSettingsComponent(): WeightSettingsSubcomponent
    fun weightJourneyComponent(): WeightJourneyComponent
    /**
     * Each inject overload fills the injected members of its argument. The overload is picked by
     * the argument's static type, so callers pass the exact class listed. The fields stay unset
     * until inject runs.
     */
    fun inject(weightChartViewModel: WeightChartViewModel)
    fun plusWeightReflectionComponent(): WeightReflectionSubcomponent
    fun inject(weightJourneyFragment: WeightJourneyFragment)
    /**
     * The healthy-eating day view model is injected through this weight interface as well.
     */
    fun inject(viewModel: HealthyEatingTrackingDayViewModel)
    fun bodyMeasurementComponent(): BodyMeasurementComponent
    fun inject(weightJourneyActivity: WeightJourneyActivity)
    fun inject(milestonesViewModel: MilestonesViewModel)
    fun inject(milestoneItemViewModel: MilestoneItemViewModel)
    fun inject(weightLogViewModel: WeightLogViewModel)
    fun inject(weightLogItemViewModel: WeightLogItemViewModel)
}
