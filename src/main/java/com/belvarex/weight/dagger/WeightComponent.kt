/*
 * Declares one inject method for each weight screen or view model. An injector built from this
 * interface can then fill in the injected members of these types. Each overload takes one concrete
 * type.
 */
package com.belvarex.weight.dagger

import com.belvarex.weight.milestones.presentation.MilestoneItemViewModel
import com.belvarex.weight.milestones.presentation.MilestonesViewModel
import com.belvarex.weight.trackweight.ui.TrackWeightActivity
import com.belvarex.weight.weightchart.presentation.WeightChartViewModel
import com.belvarex.weight.weightjourney.ui.WeightJourneyActivity
import com.belvarex.weight.weightlog.presentation.WeightLogItemViewModel
import com.belvarex.weight.weightlog.presentation.WeightLogViewModel
import com.belvarex.weight.weightsettings.ui.WeightSettingsFragment

interface WeightComponent {
    fun inject(weightJourneyActivity: WeightJourneyActivity)
    /**
     * Overloads are chosen by the argument's static type, so the caller must pass the declared
     * type.
     */
    fun inject(milestonesViewModel: MilestonesViewModel)
    fun inject(milestoneItemViewModel: MilestoneItemViewModel)
    fun inject(weightLogViewModel: WeightLogViewModel)
    fun inject(weightLogItemViewModel: WeightLogItemViewModel)
    fun inject(weightChartViewModel: WeightChartViewModel)
    fun inject(weightSettingsFragment: WeightSettingsFragment)
    fun inject(trackWeightActivity: TrackWeightActivity)
}
