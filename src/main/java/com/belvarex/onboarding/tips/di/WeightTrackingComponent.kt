/*
 * Wires up the weight tracking screen. Invoking WeightTrackingComponent(activity) extends
 * OnboardingComponent with an activity-bound Module. That module supplies a plain header and a set
 * of entry view models, one per WeighInDay. The screen's view model takes both from this graph.
 */
package com.belvarex.onboarding.tips.di

import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.onboarding.R
import com.belvarex.onboarding.assessment.util.WeightService
import com.belvarex.onboarding.common.ui.HeaderViewModel
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.tips.activity.WeightTrackingDayActivity
import com.belvarex.onboarding.tips.model.LocalTipState

import dagger.Provides

internal interface WeightTrackingComponent {

    companion object {

        operator fun invoke(activity: WeightTrackingDayActivity): WeightTrackingComponent {
            return OnboardingComponent(activity).plus(Module(activity))
        }
    }

    fun weightTrackingViewModel(): WeightTrackingDayActivity.WeightTrackingViewModel

    @dagger.Module
    class Module(private val activity: WeightTrackingDayActivity) {

        @Provides
        internal fun weightTrackingHeaderViewModel() = HeaderViewModel(
                mode = HeaderViewModel.Mode.NONE,
                title = activity.getText(R.string.tips_weight_tracking_title),
                message = activity.getText(R.string.tips_weight_tracking_message))

        /**
         * All entries share the LocalTipState, UserManager and WeightService instances injected
         * here. Only weighInDay differs between them. toSet returns an insertion-ordered set, so
         * entries keep the declaration order of WeighInDay. For example, with seven constants the
         * set has seven entries in enum order.
         */
        @Provides
        internal fun weightTrackingEntryViewModels(localTipState: LocalTipState,
                                                   userManager: UserManager,
                                                   weightService: WeightService): Set<WeightTrackingDayActivity.WeightTrackingEntryViewModel> {
            // One entry per weigh-in day
            return WeighInDay.values().map {
                WeightTrackingDayActivity.WeightTrackingEntryViewModel(
                        weighInDay = it,
                        localTipState = localTipState,
                        userManager = userManager,
                        weightService = weightService)
            }.toSet()
        }
    }
}
