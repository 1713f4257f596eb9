/*
 * Builds the challenges library list by flattening grouped challenges from the use case into one
 * list of header and challenge UI models. The LoadChallenges action starts loadChallenges, whose
 * suspend block runs through Mavericks execute, so State.loadedChallenges goes from loading to
 * success or failure. The companion factory gets the use case and time provider from the rewards
 * component.
 */
package com.belvarex.rewards.challenges.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.rewards.R
import com.belvarex.rewards.challenges.domain.model.ChallengeGroup
import com.belvarex.rewards.challenges.domain.usecase.GetGroupedChallengesUseCase
import com.belvarex.rewards.challenges.presentation.model.ChallengeBaseUiModel
import com.belvarex.rewards.challenges.presentation.model.ChallengeHeaderUiModel
import com.belvarex.rewards.challenges.presentation.model.UiModelMapper.toChallengeUiModel
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.util.TimeProvider
import okhttp3.internal.toImmutableList

internal class ChallengesLibraryViewModel(
    private val groupedChallengesUseCase: GetGroupedChallengesUseCase,
    private val timeProvider: TimeProvider,
) : BaseViewModel<Action, State>(
    state = State(),
) {

    override fun handleAction(action: Action) {
        when (action) {
            Action.LoadChallenges -> loadChallenges()
        }
    }

    private fun loadChallenges() {
        suspend {
            val uiModels = ArrayList<ChallengeBaseUiModel>()
            // toSortedMap orders the groups by the key type's natural ordering, so header order
            // comes from ChallengeGroup rather than from the map the use case returns.
            val data = groupedChallengesUseCase.getChallenges(false).toSortedMap()

            // Each group is emitted as a header followed by its challenges
            data.forEach { (group, list) ->
                val items = list.map { challenge ->
                    toChallengeUiModel(challenge,
                        currentInstant = timeProvider.currentInstantInUTC,
                        timeZone = timeProvider.timeZone,
                    )
                }

                // A header is added even when a group's list is empty, and only the NOT_JOINED
                // header shows the info icon.
                uiModels.add(
                    ChallengeHeaderUiModel(
                        headerResId = group.mapGroupToHeader(),
                        infoIconVisible = (group == ChallengeGroup.NOT_JOINED),
                    ),
                )

                uiModels.addAll(items)
            }

            // execute stores this list as Success, and an exception thrown by the use case is
            // stored as Fail.
            uiModels.toImmutableList()
        }.execute { results ->
            copy(
                loadedChallenges = results,
            )
        }
    }

    /**
     * This when has no else branch, so each ChallengeGroup value needs its own header string here.
     */
    private fun ChallengeGroup.mapGroupToHeader(): Int = when (this) {
        ChallengeGroup.NOT_JOINED -> R.string.rewards_all_challenge
        ChallengeGroup.ACTIVE -> R.string.rewards_active_challenge
        ChallengeGroup.UPCOMING -> R.string.rewards_upcoming_challenge
    }

    companion object : MavericksViewModelFactory<ChallengesLibraryViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): ChallengesLibraryViewModel {
            // The component is looked up from the activity each time a view model is created. The
            // state argument is not used, because the view model always starts from State().
            val rewardsComponent = RewardsSingleton.getInstance().getComponent(viewModelContext.activity)
            return ChallengesLibraryViewModel(
                groupedChallengesUseCase = rewardsComponent.provideGroupedChallengesUseCase(),
                timeProvider = rewardsComponent.timeProvider,
            )
        }
    }
}
