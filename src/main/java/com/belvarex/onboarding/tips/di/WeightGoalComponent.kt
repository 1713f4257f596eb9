/*
 * Wires up the weight goal screen. Invoking WeightGoalComponent(activity) extends
 * OnboardingComponent with a Module bound to that activity. The graph then builds the screen's
 * view model from a plain header and a WeightView.
 */
package com.belvarex.onboarding.tips.di

import com.belvarex.onboarding.R
import com.belvarex.onboarding.common.ui.HeaderViewModel
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.profile.ui.views.WeightView
import com.belvarex.onboarding.tips.activity.WeightGoalActivity

import dagger.Provides

internal interface WeightGoalComponent {

    companion object {

        operator fun invoke(activity: WeightGoalActivity): WeightGoalComponent {
            return OnboardingComponent(activity).plus(Module(activity))
        }
    }

    fun weightGoalViewModel(): WeightGoalActivity.ViewModel

    @dagger.Module
    class Module(private val activity: WeightGoalActivity) {

        @Provides
        internal fun weightGoalHeaderViewModel() = HeaderViewModel(mode = HeaderViewModel.Mode.NONE,
                title = activity.getText(R.string.weight_goal_fragment_title),
                message = activity.getText(R.string.weight_goal_fragment_description))

        /**
         * This provider has no scope annotation, so Dagger creates a fresh WeightView for each
         * injection that asks for one.
         */
        @Provides
        internal fun weightView() = WeightView(activity)
    }
}
