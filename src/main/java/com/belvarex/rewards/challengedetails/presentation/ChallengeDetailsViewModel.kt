/*
 * Runs a challenge details screen: it loads one challenge, then joins it, leaves it, or switches
 * into it from a conflicting challenge. Every action goes through handleAction to a private
 * handler. Each handler reads the current State with withState, runs a suspend use-case call with
 * execute, and writes the Async result into viewState while keeping the previous value during
 * loading and failure. The handlers share challengeIdentifier, which fills in step by step.
 * Loading by id adds ruleRef and ruleId, and loading by ruleRef adds id and ruleId. Leaving needs
 * ruleId, and a switch needs a prior join that ended in ConflictChallengeJoin.
 */
package com.belvarex.rewards.challengedetails.presentation

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.rewards.challengedetails.domain.ConflictingTimePeriodException
import com.belvarex.rewards.challengedetails.presentation.ViewState.ConflictChallengeJoin
import com.belvarex.rewards.challengedetails.presentation.ViewState.JoinedChallenge
import com.belvarex.rewards.challengedetails.presentation.ViewState.LeftChallenge
import com.belvarex.rewards.challengedetails.presentation.ViewState.LoadedChallenge
import com.belvarex.rewards.challenges.domain.model.OptInRuleId
import com.belvarex.rewards.challenges.domain.model.TimePeriod
import com.belvarex.rewards.challenges.domain.usecase.ChallengeNotFound
import com.belvarex.rewards.challenges.domain.usecase.ChallengeOptOutException
import com.belvarex.rewards.challenges.domain.usecase.GetChallengeByIdUseCase
import com.belvarex.rewards.challenges.domain.usecase.GetChallengeByRuleRefUseCase
import com.belvarex.rewards.challenges.domain.usecase.OptIntoChallengesUseCase
import com.belvarex.rewards.challenges.domain.usecase.OptOutChallengesUseCase
import com.belvarex.rewards.challenges.domain.usecase.SwitchChallengeException
import com.belvarex.rewards.challenges.domain.usecase.SwitchChallengeUseCase
import com.belvarex.rewards.challenges.presentation.model.ChallengeUiModel
import com.belvarex.rewards.challenges.presentation.model.UiModelMapper
import com.belvarex.rewards.common.RewardsSingleton
import com.belvarex.rewards.common.util.TimeProvider

/**
 * The use cases and the time source are passed in by the companion factory. The view model always
 * starts from a fresh State(), whatever state Mavericks hands to the factory.
 */
internal class ChallengeDetailsViewModel(
    private val optIntoChallengesUseCase: OptIntoChallengesUseCase,
    private val optOutChallengesUseCase: OptOutChallengesUseCase,
    private val switchChallengeUseCase: SwitchChallengeUseCase,
    private val timeProvider: TimeProvider,
    private val getChallengeByIdUseCase: GetChallengeByIdUseCase,
    private val getChallengeByRuleRefUseCase: GetChallengeByRuleRefUseCase
) :
    BaseViewModel<Action, State>(
        State()
    ) {

    /**
     * The when covers every Action subtype, so a new action must get its own branch here before it
     * compiles.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.PageOpened -> pageOpened(action)
            Action.GetChallenge -> getChallenge()
            Action.GetChallengeByRuleRef -> getChallengeByRuleRef()
            is Action.JoinChallenge -> joinChallenge(action)
            Action.LeaveChallenge -> leaveChallenge()
            Action.LeaveJoinChallenge -> leaveJoinChallenge()
            Action.LeaveJoinChallengeDismissed -> leaveJoinChallengeDismissed()
        }
    }

    /**
     * Stores the identifier first and then picks the lookup, so the chosen handler reads the
     * fields just set.
     */
    private fun pageOpened(pageOpenedAction: Action.PageOpened) {

        setState {
            // A missing timePeriod is stored as CURRENT, but the check below looks at the raw
            // action value, not at this default.
            val challengeIdentifier = ChallengeIdentifier(
                pageOpenedAction.challengeId,
                pageOpenedAction.timePeriod ?: TimePeriod.CURRENT,
                pageOpenedAction.challengeRuleRef
            )
            copy(challengeIdentifier = challengeIdentifier)
        }
        // Loading by id needs both id and period from the action. Example: id given, period null
        // and ruleRef given loads by ruleRef. Id given with both period and ruleRef null
        // dispatches nothing.
        if (pageOpenedAction.challengeId != null && pageOpenedAction.timePeriod != null) {
            // The handler reads state through withState, and Mavericks runs that block after
            // setState reducers already queued, so it sees the new identifier.
            dispatch(Action.GetChallenge)
        } else if (pageOpenedAction.challengeRuleRef != null) {
            dispatch(Action.GetChallengeByRuleRef)
        }
    }

    private fun getChallenge() {
        withState { state ->
            if (state.challengeIdentifier.challengeId == null) {
                return@withState
            }
            suspend {
                val result = getChallengeByIdUseCase
                    .getChallenge(
                        state.challengeIdentifier.challengeId,
                        state.challengeIdentifier.timePeriod,
                        true
                    )
                LoadedChallenge(
                    UiModelMapper.toChallengeUiModel(
                        result,
                        timeProvider.currentInstantInUTC,
                        timeProvider.timeZone
                    )
                )
            }.execute(retainValue = State::viewState) {
                // On success the loaded challenge's ruleRef and ruleId are copied in.
                // leaveChallenge needs ruleId, so the leave action only works after a load like
                // this one.
                val challengeIdentifier =
                    if (it is Success)
                        state.challengeIdentifier.copy(
                            challengeRuleRef = it().challenge.ruleRef,
                            challengeRuleId = it().challenge.ruleId
                        )
                    else
                        state.challengeIdentifier
                copy(viewState = it, challengeIdentifier = challengeIdentifier)
            }
        }
    }

    private fun getChallengeByRuleRef() {
        withState { state ->
            if (state.challengeIdentifier.challengeRuleRef == null) {
                return@withState
            }
            suspend {
                try {
                    val result = getChallengeByRuleRefUseCase
                        .getChallenge(
                            state.challengeIdentifier.challengeRuleRef
                        )
                    LoadedChallenge(
                        UiModelMapper.toChallengeUiModel(
                            result,
                            timeProvider.currentInstantInUTC,
                            timeProvider.timeZone
                        )
                    )
                } catch (e: Exception) {
                    // Any failure of the lookup is replaced by ChallengeNotFound, so the Fail
                    // state holds that type and not the underlying cause.
                    throw ChallengeNotFound()
                }
            }.execute(retainValue = State::viewState) {
                val challengeIdentifier =
                    if (it is Success)
                        // This mirrors getChallenge: a ruleRef lookup adds the missing
                        // challengeId, so join and switch can run after loading by rule reference.
                        state.challengeIdentifier.copy(
                            challengeId = it().challenge.challengeId,
                            challengeRuleId = it().challenge.ruleId
                        )
                    else
                        state.challengeIdentifier
                copy(
                    viewState = it,
                    challengeIdentifier = challengeIdentifier
                )
            }
        }
    }

    private fun joinChallenge(joinAction: Action.JoinChallenge) {
        withState { state ->
            if (state.challengeIdentifier.challengeId == null) {
                return@withState
            }
            suspend {
                try {
                    // The join uses the period chosen in the action, which may differ from the
                    // period the challenge was loaded with.
                    val result = optIntoChallengesUseCase.optIn(
                        state.challengeIdentifier.challengeId,
                        joinAction.timePeriod
                    )
                    JoinedChallenge(
                        UiModelMapper.toChallengeUiModel(
                            result,
                            timeProvider.currentInstantInUTC,
                            timeProvider.timeZone
                        ),
                        joinAction.timePeriod,
                        null
                    )
                } catch (e: ConflictingTimePeriodException) {
                    // A period conflict is not a failure. It becomes a successful state that
                    // carries the current challenge id, the conflicting rule id from the error,
                    // and the requested period. It also keeps the challenge already on screen, or
                    // an empty model if none was loaded.
                    ConflictChallengeJoin(
                        state.challengeIdentifier.challengeId,
                        e.challengeError.optinRuleId,
                        joinAction.timePeriod,
                        state.viewState()?.challenge ?: ChallengeUiModel()
                    )
                }
            }.execute(retainValue = State::viewState) {
                var challengeIdentifier = state.challengeIdentifier
                // Only a successful join moves the identifier to the joined challenge; a
                // ConflictChallengeJoin success keeps the previous identifier but records the
                // chosen time period, and a failure keeps the previous identifier, so a
                // later switch still targets the same new challenge.
                if (it is Success && it() is JoinedChallenge) {
                    challengeIdentifier = challengeIdentifier.copy(
                        challengeId = (it() as JoinedChallenge).challenge.challengeId,
                        timePeriod = (it() as JoinedChallenge).timePeriod,
                        challengeRuleRef = (it() as JoinedChallenge).challenge.ruleRef,
                        challengeRuleId = (it() as JoinedChallenge).challenge.ruleId
                    )
                } else if (it is Success && it() is ConflictChallengeJoin) {
                    challengeIdentifier = challengeIdentifier.copy(timePeriod = joinAction.timePeriod)
                }
                copy(viewState = it, challengeIdentifier = challengeIdentifier)
            }
        }
    }

    /**
     * Opt-out is keyed only by challengeRuleId, which is set after a successful load or join.
     */
    private fun leaveChallenge() {
        withState { state ->
            if (state.challengeIdentifier.challengeRuleId == null) {
                return@withState
            }
            suspend {
                try {
                    optOutChallengesUseCase.optOut(
                        OptInRuleId(state.challengeIdentifier.challengeRuleId)
                    )
                    // The result shows the challenge that was on screen before the opt-out, not a
                    // freshly fetched model.
                    LeftChallenge(state.viewState()?.challenge ?: ChallengeUiModel())
                } catch (e: Exception) {
                    // Every opt-out error surfaces as ChallengeOptOutException.
                    throw ChallengeOptOutException()
                }
            }.execute(retainValue = State::viewState) {
                // This reducer runs for every Async step, including Loading and Fail, so the
                // period goes back to CURRENT as soon as the request starts. challengeIdentifier
                // here is the receiver state's field, not the captured state.
                copy(
                    viewState = it,
                    challengeIdentifier = challengeIdentifier.copy(timePeriod = TimePeriod.CURRENT)
                )
            }
        }
    }

    private fun leaveJoinChallenge() {
        withState { state ->
            if (state.challengeIdentifier.challengeId == null) {
                return@withState
            }
            // Switching only applies after a join attempt ran into a conflicting challenge
            if (state.viewState() !is ConflictChallengeJoin) {
                return@withState
            }
            // The join did not succeed, so the identifier still points at the challenge the user
            // tried to join. That challenge is the one being switched into.
            val newChallengeId = state.challengeIdentifier.challengeId
            // After a conflict this holds the period requested in the join, because the conflict
            // branch in joinChallenge stored it.
            val oldChallengeTimePeriod = state.challengeIdentifier.timePeriod
            suspend {
                try {
                    // The switch opts out of the conflicting challenge and into the current one.
                    // The conflicting challenge is named by the rule id and challenge id saved in
                    // ConflictChallengeJoin.
                    val result = switchChallengeUseCase.switchChallenge(
                        SwitchChallengeUseCase.SwitchCriteria(
                            OptInRuleId((state.viewState() as ConflictChallengeJoin).oldChallengeRuleId),
                            (state.viewState() as ConflictChallengeJoin).oldChallengeId,
                            newChallengeId,
                            oldChallengeTimePeriod
                        )
                    )
                    // Unlike a plain join, this JoinedChallenge also carries the challenge that
                    // was left, built from the switch result.
                    JoinedChallenge(
                        UiModelMapper.toChallengeUiModel(
                            result.optedInChallenge,
                            timeProvider.currentInstantInUTC,
                            timeProvider.timeZone
                        ),
                        oldChallengeTimePeriod,
                        UiModelMapper.toChallengeUiModel(
                            result.optedOutOfChallenge,
                            timeProvider.currentInstantInUTC,
                            timeProvider.timeZone
                        )
                    )
                } catch (e: Exception) {
                    // Any switch error is reported as SwitchChallengeException.
                    throw SwitchChallengeException()
                }
            }.execute(retainValue = State::viewState) {
                // Only viewState changes here. The identifier is left as it was, unlike the
                // successful-join path in joinChallenge.
                copy(viewState = it)
            }
        }
    }

    private fun leaveJoinChallengeDismissed() {
        setState {
            // Dismissing the conflict prompt turns the screen back into a loaded challenge using
            // the model the current viewState holds, or an empty model if it holds none. This
            // makes a later leaveJoinChallenge a no-op until another conflict occurs.
            copy(viewState = Success(LoadedChallenge(viewState()?.challenge ?: ChallengeUiModel())))
        }
    }

    companion object : MavericksViewModelFactory<ChallengeDetailsViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ChallengeDetailsViewModel {
            // The dependency component is looked up per activity from the shared RewardsSingleton,
            // and each use case comes from its own provide method.
            val component = RewardsSingleton.getInstance().getComponent(viewModelContext.activity)
            return ChallengeDetailsViewModel(
                component.provideOptIntoChallengesUseCase(),
                component.provideOptOutChallengesUseCase(),
                component.provideSwitchChallengeUseCase(),
                component.provideTimeProvider(),
                component.provideGetChallengeByIdUseCase(),
                component.provideGetChallengeByRuleRefUseCase()
            )
        }
    }
}
