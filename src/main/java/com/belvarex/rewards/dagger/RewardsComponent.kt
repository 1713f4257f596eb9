/*
 * Declares how the rewards screens and view models get their dependencies. The provide functions
 * hand out ready-made objects, such as the challenge use cases and the TimeProvider. Each inject
 * overload instead takes an activity, fragment or view model that already exists and fills in its
 * dependencies. The interface also extends the dashboard summary dependencies, so one component
 * object can serve both roles.
 */
package com.belvarex.rewards.dagger

import com.belvarex.rewards.addressverification.ui.AddressVerificationFragment
import com.belvarex.rewards.browserewards.ui.BrowseRewardsFragment
import com.belvarex.rewards.common.ui.RewardsActivity
import com.belvarex.rewards.detail.ui.RewardDetailFragment
import com.belvarex.rewards.messages.ui.fragment.JourneyBaseFragment
import com.belvarex.rewards.orderhistory.ui.RewardsOrderHistoryFragment
import com.belvarex.rewards.redeemedconfirmation.ui.charity.RedeemCharityConfirmationFragment
import com.belvarex.rewards.redeemeddetail.ui.charity.RedeemedCharityDetailFragment
import com.belvarex.rewards.redeemeddetail.ui.voucher.RedeemedVoucherDetailFragment
import com.belvarex.rewards.redemption.ui.charity.RedeemCharityRewardFragment
import com.belvarex.rewards.redemption.ui.physical.RedeemPhysicalRewardFragment
import com.belvarex.rewards.redemption.ui.voucher.RedeemVoucherRewardFragment
import com.belvarex.rewards.trackengagements.ui.WinsDashboardSummaryFragment
import com.belvarex.rewards.wellnesswins.ui.WellnessWinsFragment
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
 * Any holder of a RewardsComponent can be passed wherever
 * WinsDashboardSummaryViewModelDependencies is expected, without a separate object.
 */
interface RewardsComponent: WinsDashboardSummaryViewModelDependencies {

    /**
     * The challenge use cases are exposed as functions, so callers can fetch them directly rather
     * than through field injection.
     */
    fun provideOptIntoChallengesUseCase(): OptIntoChallengesUseCase
    fun provideOptOutChallengesUseCase(): OptOutChallengesUseCase
    fun provideGroupedChallengesUseCase(): GetGroupedChallengesUseCase
    fun provideSwitchChallengeUseCase(): SwitchChallengeUseCase
    fun provideGetChallengeByIdUseCase(): GetChallengeByIdUseCase
    fun provideGetChallengeByRuleRefUseCase(): GetChallengeByRuleRefUseCase
    /**
     * Code that needs "now" or the time zone can take this provider instead of reading the system
     * clock, which keeps time-dependent logic replaceable.
     */
    fun provideTimeProvider(): TimeProvider
    /**
     * Kotlin picks among these overloads by the argument's compile-time type. A subclass passed as
     * its own type therefore fails to compile unless it matches one of the listed types.
     */
    fun inject(activity: ChallengeDetailsActivity)
    fun inject(activity: ChallengesLibraryActivity)
    fun inject(activity: MessageDetailActivity)
    /**
     * View models appear here as injection targets rather than provided types, so each one must be
     * passed in after it is constructed and before its injected members are used.
     */
    fun inject(viewModel: MessagesViewModel)
    fun inject(viewModel: HealthyEatingCalendarViewModel)
    fun inject(viewModel: MessageItemViewModel)
    fun inject(viewModel: HealthyEatingTrackingDayViewModel)
    fun inject(activity: RewardsActivity)
    fun inject(fragment: WellnessWinsFragment)
    fun inject(fragment: WinsDashboardSummaryFragment)
    fun inject(fragment: BrowseRewardsFragment)
    fun inject(fragment: RewardDetailFragment)
    fun inject(fragment: RewardsOrderHistoryFragment)
    fun inject(fragment: AddressVerificationFragment)
    fun inject(fragment: RedeemPhysicalRewardFragment)
    fun inject(fragment: RedeemVoucherRewardFragment)
    fun inject(fragment: RedeemCharityRewardFragment)
    fun inject(fragment: RedeemCharityConfirmationFragment)
    fun inject(fragment: RedeemedCharityDetailFragment)
    fun inject(fragment: RedeemedVoucherDetailFragment)
    /**
     * Fragments that extend JourneyBaseFragment resolve to this overload when passed as the base
     * type.
     */
    fun inject(fragment: JourneyBaseFragment)
}
