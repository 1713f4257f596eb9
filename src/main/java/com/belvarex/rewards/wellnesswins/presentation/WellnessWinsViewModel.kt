/*
 * Turns user actions into screen state for a rewards view. Each load action starts a pair of
 * use-case calls whose results are combined into one Change, preceded by a loading Change and
 * replaced by an error Change on failure. Both action streams are merged, folded through the
 * reducer into a State, and posted to the main thread. Since the reducer ignores the previous
 * state, the wellness-wins and featured-rewards results replace each other in the single state
 * value rather than accumulating.
 */
package com.belvarex.rewards.wellnesswins.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.common.domain.model.BiWeeklyTrackedEngagements
import com.belvarex.rewards.common.domain.model.RedeemedReward
import com.belvarex.rewards.common.domain.model.Reward
import com.belvarex.rewards.common.ui.model.toRedeemedRewardUiModel
import com.belvarex.rewards.trackengagements.domain.usecase.GetEngagementsUseCase
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRedeemedRewardsHistoryUseCase
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRewardsUseCase
import com.belvarex.rewards.wellnesswins.domain.usecase.GetUserAvailableWinsUseCase
import com.belvarex.rewards.wellnesswins.presentation.model.FeaturedRewardsUiModel
import com.belvarex.rewards.wellnesswins.presentation.model.RedeemedRewardsCarouselUiModel
import com.belvarex.rewards.wellnesswins.presentation.model.WellnessWinsUiModel
import com.belvarex.rewards.wellnesswins.presentation.model.toWeeklyWinsSummaryUiModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class WellnessWinsViewModel(
    initialState: State?,
    private val getEngagementsUseCase: GetEngagementsUseCase,
    private val getRewardsUseCase: GetRewardsUseCase,
    private val getUserAvailableWinsUseCase: GetUserAvailableWinsUseCase,
    private val getRedeemedRewardsHistoryUseCase: GetRedeemedRewardsHistoryUseCase
) : BaseViewModel<Action, State>() {

    /**
     * A restored state is used as the scan seed; because only Idle is filtered out, a restored
     * non-Idle state is emitted again on subscription.
     */
    override val initialState: State = initialState ?: State.Idle

    /**
     * Every Change maps to a complete State without reading the old one, so the last Change alone
     * decides what the screen shows.
     */
    private val reducer: (State, Change) -> State = { _, change: Change ->
        when (change) {
            is Change.WellnessWinsLoading -> State.WellnessWinsLoading
            is Change.WellnessWins -> State.WellnessWins(change.wellnessWins)
            is Change.WellnessWinsError -> State.WellnessWinsError(change.throwable)
            is Change.FeaturedRewardsLoading -> State.FeaturedRewardsLoading
            is Change.FeaturedRewards -> State.FeaturedRewards(
                FeaturedRewardsUiModel(change.availableWins, change.featuredRewards)
            )
            is Change.FeaturedRewardsError -> State.FeaturedRewardsError(change.throwable)
        }
    }

    /**
     * This must stay below the reducer and initialState declarations: initializers run in order,
     * and scan would otherwise receive a null reducer.
     */
    init {
        bindActions()
    }

    private fun bindActions() {
        // switchMap drops an in-flight load when the same action arrives again, so a stale result
        // never overwrites a newer one.
        val loadWellnessWins = actions.ofType(Action.LoadWellnessWinsData::class.java)
            .switchMap {
                // Both calls must succeed; if either fails, the whole pair becomes one
                // WellnessWinsError and the other result is discarded.
                getEngagementsUseCase.getBiWeeklyTrackedEngagements()
                    .zipWith(
                        getRedeemedRewardsHistoryUseCase.get(REDEEMED_REWARDS_HISTORY_COUNT),
                        BiFunction<BiWeeklyTrackedEngagements, List<RedeemedReward>, Change> { biWeeklyTrackedEngagements, redeemedRewards ->
                            Change.WellnessWins(
                                WellnessWinsUiModel(
                                    userState = if (biWeeklyTrackedEngagements.isNewUser) WellnessWinsUserState.NEW_USER else WellnessWinsUserState.EXISTING_USER,
                                    totalWins = biWeeklyTrackedEngagements.totalWins,
                                    previousWeeklyWinsSummaryUiModel = biWeeklyTrackedEngagements.previousWeekTrackedEngagements.toWeeklyWinsSummaryUiModel(),
                                    currentWeeklyWinsSummaryUiModel = biWeeklyTrackedEngagements.currentWeekTrackedEngagements.toWeeklyWinsSummaryUiModel(),
                                    redeemedRewardsCarouselUiModel = RedeemedRewardsCarouselUiModel(
                                        redeemedRewards = redeemedRewards.map { it.toRedeemedRewardUiModel() }
                                    )
                                )
                            )
                        }
                    )
                    .toObservable()
                    .onErrorReturn {
                        // Converting the error here keeps the outer action stream alive, so a
                        // later LoadWellnessWinsData can retry.
                        Change.WellnessWinsError(it)
                    }
                    .startWith(Change.WellnessWinsLoading)
            }

        val loadFeaturedRewards = actions.ofType(Action.LoadFeaturedRewards::class.java)
            .switchMap {
                // The featured rewards list and the available wins count are loaded in parallel
                // and emitted together only when both succeed.
                Single.zip(
                    getRewardsUseCase.getFeatured(), getUserAvailableWinsUseCase.get(), BiFunction<List<Reward>, Int, Change> { featuredRewards, availableWins ->
                        Change.FeaturedRewards(availableWins, featuredRewards)
                    }
                ).toObservable()
                    .onErrorReturn {
                        // As above, the failure becomes a state instead of ending the merged
                        // stream.
                        Change.FeaturedRewardsError(it)
                    }
                    .startWith(Change.FeaturedRewardsLoading)
            }

        val allChanges = Observable.merge(listOf(loadWellnessWins, loadFeaturedRewards))

        // Because inner errors are already turned into Changes, onError fires only if the reducer
        // or scan itself throws, and then the subscription ends for good.
        disposables += allChanges
            .scan(initialState, reducer)
            .filter { it !is State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = { state.value = it }
            )
    }

    companion object {
        /**
         * The number of redeemed rewards requested from the history use case for the carousel.
         */
        private const val REDEEMED_REWARDS_HISTORY_COUNT = 6
    }
}
