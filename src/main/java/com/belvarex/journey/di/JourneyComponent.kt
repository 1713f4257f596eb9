/*
 * Defines what the journey dependency graph exposes: member injection into MyJourneyFragment plus
 * accessors for shared time, user and challenge objects. An implementation must be able to supply
 * every returned type.
 */
package com.belvarex.journey.di

import com.belvarex.achievements.badgeslibrary.domain.usecase.ChallengesBadgesUseCase
import com.belvarex.datetime.utils.TimeProvider
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.journey.challenges.domain.usecase.GetGroupedChallengesUseCase
import com.belvarex.journey.myjourney.ui.MyJourneyFragment
import com.belvarex.rewards.common.util.ChallengeProgressInspector

interface JourneyComponent {
    val timeProvider: TimeProvider

    /**
     * Fills the fragment's injectable members, so it must run before the fragment reads them.
     */
    fun inject(fragment: MyJourneyFragment)

    fun provideUserManager(): UserManager

    fun provideChallengeProgressInspector(): ChallengeProgressInspector

    fun provideGroupedChallengesUseCase(): GetGroupedChallengesUseCase

    fun provideBadgesUseCase(): ChallengesBadgesUseCase
}
