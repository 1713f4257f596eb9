/*
 * Turns rewards-screen actions into a stream of screen states. There are three action streams:
 * initial load, expanding a tier and collapsing a tier. Each maps its action to Change values, and
 * the streams are merged and folded through reducer, starting from initialState. Tiers are held in
 * a map keyed by tierLevel, and most changes carry availableWins and that map forward from the
 * previous state. Each stream uses switchMap, so a new action of the same kind drops the work
 * still running for the previous one.
 */
package com.belvarex.rewards.browserewards.presentation

import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.rewards.browserewards.ui.model.BrowseRewardUiModel
import com.belvarex.rewards.browserewards.ui.model.TierActionType
import com.belvarex.rewards.browserewards.ui.model.collapse
import com.belvarex.rewards.browserewards.ui.model.expand
import com.belvarex.rewards.browserewards.ui.model.toBrowseRewardsTier
import com.belvarex.rewards.browserewards.ui.model.toRewardUiModel
import com.belvarex.rewards.wellnesswins.domain.usecase.GetRewardsUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

/**
 * Rewards requested per tier on the initial load. It is also the index where a tier's extra
 * rewards start, and the count that survives a collapse.
 */
private const val MAX_REWARDS_COUNT = 6

@Suppress("detekt.LargeClass")
class BrowseRewardsViewModel(
    initialState: State?,
    private val getRewardsUseCase: GetRewardsUseCase
) : BaseViewModel<Action, State>() {

    /**
     * Idle is only a seed for scan. bindActions filters it out, so it is never published.
     */
    override val initialState: State = initialState ?: State.Idle

    /**
     * For expand and collapse, the reducer copies the map with one entry replaced, but only if
     * tierLevel is already a key; otherwise the old map is kept. The attached TierActionUiModel
     * offers the opposite action: COLLAPSE after expanding, EXPAND after collapsing. InitialData
     * replaces the whole map, while InitialDataRewardTiersError keeps the previous map.
     */
    private val reducer: (State, Change) -> State = { state, change ->
        when (change) {
            is Change.Loading -> State.Loading(
                state.availableWins,
                state.browseRewardsTierUiModels
            )

            is Change.InitialData -> State.InitialLoad(
                change.availableWins,
                change.browseRewardsTierUiModels.toMutableMap(),
                change.isNewUser
            )

            is Change.InitialDataRewardTiersError -> State.InitialDataRewardTiersError(
                change.availableWins,
                state.browseRewardsTierUiModels,
                change.isNewUser
            )

            is Change.ExpandRewardsTier -> State.ExpandedBrowseRewardsTier(
                state.availableWins,
                state.browseRewardsTierUiModels[change.tierLevel]?.let { tier ->
                    state.browseRewardsTierUiModels + (change.tierLevel to tier.expand(change.expandedRewards))
                }?.toMutableMap() ?: state.browseRewardsTierUiModels,
                change.tierLevel,
                change.expandedRewards,
                BrowseRewardUiModel.TierActionUiModel(
                    change.tierLevel,
                    TierActionType.COLLAPSE
                )
            )

            is Change.CollapseRewardsTier -> State.CollapsedBrowseRewardsTier(
                state.availableWins,
                state.browseRewardsTierUiModels[change.tierLevel]?.let { tier ->
                    state.browseRewardsTierUiModels + (change.tierLevel to tier.collapse())
                }?.toMutableMap() ?: state.browseRewardsTierUiModels,
                change.removeRewardsCount,
                change.tierLevel,
                BrowseRewardUiModel.TierActionUiModel(
                    change.tierLevel,
                    TierActionType.EXPAND
                )
            )

            is Change.Loaded -> State.Loaded(
                state.availableWins,
                state.browseRewardsTierUiModels
            )

            is Change.Error -> State.Error(
                state.availableWins,
                state.browseRewardsTierUiModels,
                change.throwable
            )
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so reducer is already set
     * when bindActions passes it to scan.
     */
    init {
        bindActions()
    }


    private fun bindActions() {
        // Emits Loading, then either InitialData or Error. Errors become a Change, so the merged
        // stream keeps running for later actions. isNewUser is the negation of useAvailableWins.
        // If two tiers share a tierLevel, associate keeps the last one.
        val loadInitialRewardsData = actions
            .ofType(Action.LoadInitialRewardsData::class.java)
            .switchMap { _ ->
                getRewardsUseCase.get(MAX_REWARDS_COUNT, 0).toObservable().map { rewards ->
                    Change.InitialData(
                        isNewUser = !rewards.useAvailableWins,
                        availableWins = rewards.availableWins,
                        browseRewardsTierUiModels = rewards.rewardsTiers.associate { rewardsTier ->
                            rewardsTier.tierLevel to rewardsTier.toBrowseRewardsTier()
                        }
                    ) as Change
                }.onErrorReturn { throwable ->
                    Change.Error(throwable)
                }.startWith(Change.Loading)
            }

        // When every reward is already in memory, this path reuses the rewards from index
        // MAX_REWARDS_COUNT onward, with no fetch and no Loading. For example, 10 loaded out of 10
        // gives subList(6, 10), which is 4 rewards. subList needs the list to hold at least
        // MAX_REWARDS_COUNT items.
        val expandBrowseRewardsTier = actions
            .ofType(Action.ExpandBrowseRewardsTier::class.java)
            .switchMap { action ->
                action.browseRewardsTierUiModel.run {
                    // Fetch the remaining rewards of the tier unless they are all loaded already
                    if (rewardUiModels.size < totalRewardsCount) {
                        // The order of emissions is Loading, ExpandRewardsTier, then Loaded.
                        // onErrorReturn sits after concatWith, so a failure replaces everything
                        // still to come with a single Error.
                        getRewardsUseCase
                            .getByTierLevel(tierLevel, totalRewardsCount, MAX_REWARDS_COUNT)
                            .toObservable()
                            .map { rewardsTier ->
                                val expandedRewards = rewardsTier.rewards
                                    .map { reward ->
                                        reward.toRewardUiModel(rewardsTier.tierLevel)
                                    }

                                // The level comes from the response rather than the action, and
                                // the reducer looks it up in the map. An unknown level leaves the
                                // tiers unchanged.
                                Change.ExpandRewardsTier(
                                    tierLevel = rewardsTier.tierLevel,
                                    expandedRewards = expandedRewards
                                ) as Change
                            }.concatWith(
                                Observable.just(
                                    Change.Loaded as Change
                                )
                            ).onErrorReturn { throwable ->
                                Change.Error(throwable)
                            }.startWith(Change.Loading)
                    } else {
                        // Loaded follows the expansion so the one-time expanded state is replaced
                        // by a plain Loaded state that carries the same tiers.
                        Observable.just(
                            Change.ExpandRewardsTier(
                                tierLevel = tierLevel,
                                expandedRewards = rewardUiModels.subList(
                                    MAX_REWARDS_COUNT,
                                    rewardUiModels.size
                                )
                            ) as Change
                        ).concatWith(
                            Observable.just(
                                Change.Loaded
                            )
                        )
                    }
                }
            }

        // removeRewardsCount is the total minus MAX_REWARDS_COUNT. For example, a tier with 9
        // rewards yields 3. Loaded then follows, as in the expand path.
        val collapseBrowseRewardsTier = actions
            .ofType(Action.CollapseBrowseRewardsTier::class.java)
            .switchMap { action ->
                Observable
                    .just(
                        Change.CollapseRewardsTier(
                            tierLevel = action.tierLevel,
                            removeRewardsCount = action.totalRewardsCountForTier - MAX_REWARDS_COUNT
                        ) as Change
                    )
                    .concatWith(
                        Observable.just(
                            Change.Loaded
                        )
                    )
            }

        // scan emits initialState before any change, and that is why Idle is filtered out by
        // identity. distinctUntilChanged relies on State equality to drop repeats. onError only
        // logs, and after it the subscription receives nothing more. Adding the subscription to
        // disposables ties its disposal to theirs.
        disposables +=
            Observable
                .merge(
                    loadInitialRewardsData,
                    expandBrowseRewardsTier,
                    collapseBrowseRewardsTier
                )
                .scan(initialState, reducer)
                .filter { it !== State.Idle } // do not pass Idle state
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { state.value = it },
                    onError = { Timber.e(it) }
                )
    }
}
