package com.belvarex.rewards.dagger

import com.belvarex.rewards.challengedetails.ui.ChallengeDetailsActivity
import com.belvarex.rewards.challenges.domain.usecase.GetChallengeByIdUseCase
import com.belvarex.rewards.challenges.domain.usecase.GetChallengeByRuleRefUseCase
import com.belvarex.rewards.challenges.domain.usecase.GetGroupedChallengesUseCase
import com.belvarex.rewards.challenges.domain.usecase.OptIntoChallengesUseCase
import com.belvarex.rewards.challenges.domain.usecase.OptOutChallengesUseCase
import com.belvarex.rewards.challenges.domain.usecase.SwitchChallengeUseCase
import com.belvarex.rewards.challenges.presentation.ChallengesLibraryActivity
import com.belvarex.rewards.common.util.TimeProvider
import com.belvarex.rewards.messages.ui.activity.MessageDetailActivity
import com.belvarex.rewards.messages.viewmodel.HealthyEatingCalendarViewModel
import com.belvarex.rewards.messages.viewmodel.HealthyEatingTrackingDayViewModel
import com.belvarex.rewards.messages.viewmodel.MessageItemViewModel
import com.belvarex.rewards.messages.viewmodel.MessagesViewModel
import com.belvarex.rewards.trackengagements.presentation.WinsDashboardSummaryViewModelDependencies

/**
 * Exposes the challenge use cases and the time provider to other modules, and injects the
 * challenge activities.
 */
interface RewardsComponent: WinsDashboardSummaryViewModelDependencies {

    fun provideOptIntoChallengesUseCase(): OptIntoChallengesUseCase
    fun provideOptOutChallengesUseCase(): OptOutChallengesUseCase
    fun provideGroupedChallengesUseCase(): GetGroupedChallengesUseCase
    fun provideSwitchChallengeUseCase(): SwitchChallengeUseCase
    fun provideGetChallengeByIdUseCase(): GetChallengeByIdUseCase
    fun provideGetChallengeByRuleRefUseCase(): GetChallengeByRuleRefUseCase
    fun provideTimeProvider(): TimeProvider
    /**
     * Separate overloads are needed because each activity type gets its own members injected.
     */
    fun inject(activity: ChallengeDetailsActivity)
    fun inject(activity: ChallengesLibraryActivity)
    fun inject(activity: MessageDetailActivity)
    fun inject(viewModel: MessagesViewModel)
    fun inject(viewModel: HealthyEatingCalendarViewModel)
    fun inject(viewModel: MessageItemViewModel)
    fun inject(viewModel: HealthyEatingTrackingDayViewModel)
}
