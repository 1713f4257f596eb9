/*
 * Builds the flat list of section headers, earned-badge rows and challenge items for the journey
 * challenges screen, and tells the view whether a progress count should animate. handleAction
 * sends both LoadChallenges and Refresh to loadChallenges. That method fetches badges and grouped
 * challenges, then stores the result in State.loadedChallenges through execute. The companion
 * factory takes every dependency from the component that JourneySingleton returns for the hosting
 * activity.
 */
package com.belvarex.journey.challenges.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.achievements.badgeslibrary.domain.usecase.ChallengesBadgesUseCase
import com.belvarex.achievements.badgeslibrary.ui.mapper.UiModelMapper as BadgesUiModelMapper
import com.belvarex.datetime.utils.TimeProvider
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.journey.R
import com.belvarex.journey.challenges.domain.model.ChallengeGroup
import com.belvarex.journey.challenges.domain.usecase.GetGroupedChallengesUseCase
import com.belvarex.journey.challenges.presentation.model.ChallengeBaseUiModel
import com.belvarex.journey.challenges.presentation.model.ChallengeHeaderUiModel
import com.belvarex.journey.challenges.presentation.model.EarnedBadgeUiModel
import com.belvarex.journey.challenges.presentation.model.UiModelMapper
import com.belvarex.journey.common.JourneySingleton
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.rewards.common.util.ChallengeProgressInspector
import com.belvarex.rewards.common.util.ChallengeScreen
import okhttp3.internal.toImmutableList

class ChallengesViewModel(
    val groupedChallengesUseCase: GetGroupedChallengesUseCase,
    private val challengeProgressInspector: ChallengeProgressInspector,
    val badgesUseCase: ChallengesBadgesUseCase,
    userManager: UserManager,
    private val timeProvider: TimeProvider
) : BaseViewModel<Action, State>(State()) {

    /**
     * The first name is read once, at construction, through a blocking call. A missing user or a
     * missing first name becomes an empty string, which is passed to the badge mapper.
     */
    private val firstName: String = userManager.getUserBlocking()?.firstName.let { it.orEmpty() }

    override fun handleAction(action: Action) {
        // These are two separate checks. Because an action can equal at most one of these objects,
        // each call starts at most one load.
        if (action == Action.LoadChallenges) loadChallenges()
        if (action == Action.Refresh) refresh()
    }

    private fun refresh() {
        loadChallenges()
    }

    private fun loadChallenges() {
        suspend {
            // If fetching badges fails, the error is swallowed and treated as no badges, so the
            // challenges still load. A failure inside getChallenges is not caught here.
            val badges = runCatching { badgesUseCase.getChallengesBadges() }.getOrDefault(listOf())
            val badgesUiModel = badges
                .map { BadgesUiModelMapper.toBadgeUiModel(it, firstName, timeProvider.defaultLocale) }

            val challenges = mutableListOf<ChallengeBaseUiModel>()
            // toSortedMap orders the groups by the enum's natural order, which is the declaration
            // order of ChallengeGroup.
            groupedChallengesUseCase.getChallenges().toSortedMap().forEach { (group, groupChallenges) ->
                if (group == ChallengeGroup.NOT_JOINED && badgesUiModel.isNotEmpty()) {
                    challenges.add(ChallengeHeaderUiModel(R.string.earned_badges, false))
                    challenges.add(EarnedBadgeUiModel(badgesUiModel))
                }
                challenges.add(
                    ChallengeHeaderUiModel(
                        mapGroupToHeader(group),
                        group == ChallengeGroup.NOT_JOINED
                    )
                )
                challenges.addAll(groupChallenges.map {
                    UiModelMapper.toChallengeUiModel(it, timeProvider.currentInstantInUTC, timeProvider.timeZone)
                })
            }
            // For example, one NOT_JOINED challenge plus some badges gives four entries: the
            // earned-badges header, the badge row, the all-challenges header, and the challenge
            // itself.
            challenges.toImmutableList()
        }.execute { results -> copy(loadedChallenges = results) }
    }

    /**
     * The count animates only when the caller allows it and the inspector, queried for the journey
     * challenges screen, agrees for this progress count.
     */
    fun shouldAnimate(availableForAnimation: Boolean, currentCountProgress: Int): Boolean {
        return if (availableForAnimation) {
            challengeProgressInspector.shouldAnimate(
                ChallengeScreen.JOURNEY_CHALLENGES,
                currentCountProgress
            )
        } else {
            false
        }
    }

    private fun mapGroupToHeader(group: ChallengeGroup): Int =
        when (group) {
            ChallengeGroup.NOT_JOINED -> R.string.rewards_all_challenge
            ChallengeGroup.ACTIVE -> R.string.rewards_active_challenge
            ChallengeGroup.UPCOMING -> R.string.rewards_upcoming_challenge
        }

    companion object : MavericksViewModelFactory<ChallengesViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): ChallengesViewModel {
            val component = JourneySingleton.instance.getComponent(viewModelContext.activity)

            return ChallengesViewModel(
                component.provideGroupedChallengesUseCase(),
                component.provideChallengeProgressInspector(),
                component.provideBadgesUseCase(),
                component.provideUserManager(),
                component.timeProvider
            )
        }
    }
}
