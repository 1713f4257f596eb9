/*
 * Wires up the dependencies for TipsDetailActivity. The companion invoke lets callers write
 * TipsDetailActivityComponent(activity), which hands the activity to OnboardingComponent and
 * extends it with Module. The resulting graph exposes tipsDetailViewModel and gets its
 * HeaderViewModel from Module.
 */
package com.belvarex.onboarding.tips.di

import android.app.Application

import com.belvarex.onboarding.R
import com.belvarex.onboarding.common.ui.HeaderViewModel
import com.belvarex.onboarding.di.OnboardingComponent
import com.belvarex.onboarding.tips.activity.TipsDetailActivity
import com.belvarex.onboarding.tips.model.TipsDetailViewModel

import dagger.Provides

internal interface TipsDetailActivityComponent {

    companion object {

        operator fun invoke(activity: TipsDetailActivity): TipsDetailActivityComponent {
            return OnboardingComponent(activity).plus(Module())
        }
    }

    val tipsDetailViewModel: TipsDetailViewModel

    @dagger.Module
    class Module {

        /**
         * Text comes from the injected Application, so this module needs no constructor argument.
         * The header is set to collapse and expand, and to scroll.
         */
        @Provides
        fun provideTipsHeaderViewModel(app: Application) = HeaderViewModel(
                mode = HeaderViewModel.Mode.COLLAPSIBLE_AND_EXPANDABLE,
                title = app.getText(R.string.getting_started_basics_title),
                message = app.getText(R.string.getting_started_basics_message),
                enableHeaderScroll = true)
    }
}
