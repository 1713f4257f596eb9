/*
 * Drives the weight entry detail screen: it loads the previous weight entry, checks a new weight
 * against the healthy BMI range, and creates, updates or deletes the entry, publishing each step
 * as a Screen value in Mavericks State. Actions arrive through handleAction and fan out to private
 * handlers. Rx use cases are either awaited inside Mavericks execute blocks, which map Loading,
 * Success and Fail onto the screen, or subscribed to directly, with their results written through
 * setState. Direct subscriptions sit in a shared CompositeDisposable released in onCleared, and
 * create and delete also report the change to global tracking from viewModelScope.
 */
package com.belvarex.weight.weightreflection.presentation.bds

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.di.GlobalTrackingComponentProvider
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.DetailMode
import com.belvarex.weight.weightreflection.common.WeightAction
import com.belvarex.weight.weightreflection.di.WeightReflectionDependencies
import com.belvarex.weight.weightreflection.domain.CreateWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.DeleteWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.DetermineIfWeightInHealthyRangeUseCase
import com.belvarex.weight.weightreflection.domain.GetPreviousWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.SetWeightItemUIDefaultsUseCase
import com.belvarex.weight.weightreflection.domain.UpdateSinceLastAndSinceStartUseCase
import com.belvarex.weight.weightreflection.domain.UpdateWeightEntryUseCase
import com.belvarex.weight.weightreflection.domain.WeightLossModeModalManager
import com.belvarex.weight.weightreflection.presentation.Action
import com.belvarex.weight.weightreflection.presentation.Screen
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Every collaborator is passed in through the constructor; the companion factory below supplies
 * them, and state is the initial Mavericks State.
 */
class WeightReflectionViewModel(
    private val weightInHealthyRangeUseCase: DetermineIfWeightInHealthyRangeUseCase,
    private val updateSinceLastAndSinceStartUseCase: UpdateSinceLastAndSinceStartUseCase,
    private val getPreviousWeightEntryUseCase: GetPreviousWeightEntryUseCase,
    private val setWeightItemUIDefaultsUseCase: SetWeightItemUIDefaultsUseCase,
    private val createWeightEntryUseCase: CreateWeightEntryUseCase,
    private val updateWeightEntryUseCase: UpdateWeightEntryUseCase,
    private val deleteWeightEntryUseCase: DeleteWeightEntryUseCase,
    private val weightLossModeModalManager: WeightLossModeModalManager,
    private val globalTrackingDataManager: GlobalTrackingDataManager,
    state: State
) : BaseViewModel<Action, State>(state) {
    /**
     * Set true after a successful create or update and false after a delete.
     */
    private val _showCelebrationFragment = MutableStateFlow(false)
    /**
     * Holds the Rx subscriptions from createWeight and deleteWeightEntry so onCleared can dispose
     * them; calls run through execute are not added here.
     */
    private val disposables = CompositeDisposable()
    /**
     * Text field state kept apart from Mavericks State; it starts from these two literal values
     * and changes only through updateWeightFieldInput.
     */
    private val _weightFieldInput = MutableStateFlow(
        WeightTextInput(
            "",
            "0.0"
        )
    )
    /**
     * Read-only view of the text field state for the UI to collect.
     */
    val weightFieldInput: StateFlow<WeightTextInput> = _weightFieldInput

    fun setShowCelebrationFragment(boolean: Boolean) {
        _showCelebrationFragment.value = boolean
    }

    /**
     * Disposing cancels create and delete subscriptions still in flight, so their callbacks no
     * longer run after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * ResetScreenState is matched by equality and the other actions by type, because they carry
     * data for their handlers.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleLoad(action.cmxWeightItem, action.mode)
            is Action.GetPreviousWeightEntry -> getLatestWeightEntry(action.cmxWeightItem)
            is Action.GetWeightInHealthyBmiRange -> handleGetWeightInHealthyBmiRange(action)
            is Action.DeleteWeightEntry -> deleteWeightEntry(action.cmxWeightItem)
            is Action.SubmitLowBmiEntry -> submitLowBmiEntry(action)
            Action.ResetScreenState -> resetScreenState()
        }
    }

    /**
     * execute emits Loading first, so the screen passes through Loading and then reaches
     * GetWeightEntrySuccess or WeightEntryError. Unlike getLatestWeightEntry, this path also sets
     * detailMode and seeds the text field.
     */
    private fun handleLoad(cmxWeightItem: CmxWeightItem?, mode: DetailMode) {
        fetchPreviousWeightEntry(cmxWeightItem).execute {
            when (it) {
                is Fail -> copy(
                    screen = Screen.WeightEntryError
                )
                is Success -> {
                    // The UI model is built once and used both for the field text and for the
                    // stored state.
                    val uiModel = BdsWeightReflectionUiModel(it())
                    // Takes the text from the freshly fetched model
                    updateWeightFieldInput(uiModel.bdsWeightText())
                    copy(
                        weightItemUi = it(),
                        screen = Screen.GetWeightEntrySuccess,
                        detailMode = mode,
                        bdsWeightReflectionUiModel = uiModel
                    )
                }
                is Loading -> copy(screen = Screen.Loading)
                else -> this
            }
        }
    }

    /**
     * Runs the same fetch as handleLoad, but leaves detailMode and the text field untouched and
     * ignores Loading, so the current screen stays in place during the refresh.
     */
    private fun getLatestWeightEntry(cmxWeightItem: CmxWeightItem?) {
        fetchPreviousWeightEntry(cmxWeightItem).execute {
            when (it) {
                is Fail -> copy(screen = Screen.WeightEntryError)
                is Success -> {
                    val uiModel = BdsWeightReflectionUiModel(it())
                    copy(
                        weightItemUi = it(),
                        screen = Screen.GetWeightEntrySuccess,
                        bdsWeightReflectionUiModel = uiModel
                    )
                }
                else -> this
            }
        }
    }

    /**
     * Wraps the Rx chain as a suspend lambda so execute can run it. The previous entry is fetched
     * with useTrackerDate false, and flatMap then fills in its UI defaults. awaitFirst suspends
     * until the first emitted item; an empty or failing source throws, and execute turns that into
     * Fail.
     */
    private fun fetchPreviousWeightEntry(cmxWeightItem: CmxWeightItem?) = suspend {
        getPreviousWeightEntryUseCase.getPreviousWeightEntry(
            cmxWeightItem, useTrackerDate = false
        ).flatMap(setWeightItemUIDefaultsUseCase::setWeightItemUiDefaults)
            .subscribeOn(Schedulers.io()).toObservable().awaitFirst()
    }

    /**
     * Runs the recalculation and the range check inside execute, so an exception thrown there,
     * such as a missing weightItemUi or weight action, becomes Fail and the error screen. Success
     * leaves state unchanged because the nested calls set the screen themselves.
     */
    private fun handleGetWeightInHealthyBmiRange(action: Action.GetWeightInHealthyBmiRange) {
        suspend {
            val newAction = copyWeightAction(action)
            trackWeightIfIsInHealthyBmiRange(newAction)
        }.execute {
            when (it) {
                is Fail -> copy(screen = Screen.WeightEntryError)
                else -> this
            }
        }
    }

    /**
     * Throws when weightItemUi is null. Otherwise it recomputes the since-last and since-start
     * values for action.weight, stores the result in State, and returns a copy of the action that
     * carries the updated item so the save uses it.
     */
    private fun copyWeightAction(action: Action.GetWeightInHealthyBmiRange): Action.GetWeightInHealthyBmiRange {
        val weightItemUi = action.weightItemUi
            ?: throw IllegalArgumentException("Missing weight item information.")

        return updateSinceLastAndSinceStartUseCase.updateSinceLastAndSinceStart(
            currentWeight = action.weight, weightItemUi = weightItemUi
        ).also { updatedItem ->
            setState { copy(weightItemUi = updatedItem) }
        }.let { weightItemUi ->
            action.copy(weightItemUi = weightItemUi)
        }
    }

    /**
     * The range answer picks the branch. In range with POST creates the entry, and in range with
     * UPDATE updates it. Out of range marks the modal as seen and shows EntryNotInHealthyBmiRange
     * without saving. In range with any other weightAction throws, which the caller reports as
     * Fail. SubmitLowBmiEntry saves without this check.
     */
    private suspend fun trackWeightIfIsInHealthyBmiRange(action: Action.GetWeightInHealthyBmiRange) {
        with(action) {
            weightInHealthyRangeUseCase.getWeightInHealthyBmiRangeSuspend(weight, units)
                .let { isInHealthyBmiRange ->
                    val cmxWeightItem = action.weightItemUi?.cmxWeightItem
                    when {
                        isInHealthyBmiRange && (action.weightAction == WeightAction.POST) -> {
                            createWeight(cmxWeightItem)
                        }
                        isInHealthyBmiRange && (action.weightAction == WeightAction.UPDATE) -> {
                            updateWeight(cmxWeightItem, action.entryPointAction)
                        }
                        isInHealthyBmiRange.not() -> {
                            weightLossModeModalManager.setHasSeenModal(true)
                            setState {
                                copy(screen = Screen.EntryNotInHealthyBmiRange)
                            }
                        }
                        else -> {
                            throw IllegalArgumentException("Missing weight action.")
                        }
                    }
                }

        }
    }

    /**
     * The tracking Add is launched on viewModelScope independently of the save, so it is sent even
     * if the create fails. A null item throws NullPointerException before subscribing.
     * doOnSubscribe shows Loading; success shows CreateWeightEntrySuccess and raises the
     * celebration flag, while an error shows WeightEntryError.
     */
    internal fun createWeight(cmxWeightItem: CmxWeightItem?): Disposable {
        viewModelScope.launch {
            globalTrackingDataManager.updateTrackedStatus(
                TrackingPillar.Type.WEIGHT,
                TrackingAction.Add()
            )
        }

        return createWeightEntryUseCase.createNewWeightEntry(cmxWeightItem!!)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                setState {
                    copy(screen = Screen.Loading)
                }
            }
            .subscribe({
                setState { copy(screen = Screen.CreateWeightEntrySuccess) }
                setShowCelebrationFragment(true)
            }, {
                setState { copy(screen = Screen.WeightEntryError) }
            }).also { disposables.add(it) }
    }

    /**
     * Saves according to weightAction alone, with no range check. A null weightAction, or any
     * value other than POST or UPDATE, throws.
     */
    private fun submitLowBmiEntry(action: Action.SubmitLowBmiEntry) {
        val cmxWeightItem = action.weightItemUi?.cmxWeightItem
        when (action.weightAction) {
            WeightAction.POST -> {
                createWeight(cmxWeightItem)
            }
            WeightAction.UPDATE -> {
                updateWeight(cmxWeightItem, action.entryPointAction)
            }
            else -> throw IllegalArgumentException("Missing weight action.")
        }
    }

    /**
     * Moves the screen back to Idle.
     */
    private fun resetScreenState() {
        setState {
            copy(screen = Screen.Idle)
        }
    }

    /**
     * The !! runs inside the suspend block, so a null item becomes Fail and the error screen. On
     * Success the celebration flag is raised before the reducer returns UpdateWeightEntrySuccess.
     */
    private fun updateWeight(cmxWeightItem: CmxWeightItem?, entryPointAction: WeightAction?) =
        suspend {
            updateWeightEntryUseCase.updateWeightEntry(cmxWeightItem!!).subscribeOn(Schedulers.io())
                .toObservable()
                .awaitFirst()
        }.execute {
            when (it) {
                is Fail -> copy(screen = Screen.WeightEntryError)
                is Success -> {
                    when (cmxWeightItem) {
                        null -> copy(screen = Screen.WeightEntryError)
                        else -> {
                            setShowCelebrationFragment(true)
                            copy(screen = Screen.UpdateWeightEntrySuccess)
                        }
                    }
                }
                is Loading -> copy(screen = Screen.Loading)
                else -> this
            }
        }

    /**
     * Replaces the text field state with the result of validateAndSet on its current value; update
     * retries if another write lands between the read and the set.
     */
    fun updateWeightFieldInput(value: String) {
        _weightFieldInput.update {
            it.validateAndSet(value)
        }
    }

    /**
     * Mirrors createWeight. The tracking Remove is launched independently, a null item throws
     * before subscribing, and Loading shows on subscribe. Success clears the celebration flag and
     * shows DeleteWeightEntrySuccess.
     */
    private fun deleteWeightEntry(cmxWeightItem: CmxWeightItem?): Disposable {
        viewModelScope.launch {
            globalTrackingDataManager.updateTrackedStatus(
                TrackingPillar.Type.WEIGHT,
                TrackingAction.Remove()
            )
        }

        return deleteWeightEntryUseCase.deleteWeightEntry(cmxWeightItem!!).subscribeOn(
            Schedulers.io()
        ).doOnSubscribe {
            setState { copy(screen = Screen.Loading) }
        }.subscribe({
            setState { copy(screen = Screen.DeleteWeightEntrySuccess) }
            setShowCelebrationFragment(false)
        }, {
            setState { copy(screen = Screen.WeightEntryError) }
        }).also { disposables.add(it) }
    }

    /**
     * Mavericks calls create to build the ViewModel with its initial State. The use cases come
     * from the weight reflection subcomponent and the tracking manager from the global tracking
     * component, both resolved from the activity's application.
     */
    companion object : MavericksViewModelFactory<WeightReflectionViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): WeightReflectionViewModel {
            val dependencies: WeightReflectionDependencies =
                WeightSingleton.getComponent(viewModelContext.activity.application)
                    .plusWeightReflectionComponent()
            val globalTrackingComponent = GlobalTrackingComponentProvider.globalTrackingComponent(
                viewModelContext.activity.application
            )
            return WeightReflectionViewModel(
                weightInHealthyRangeUseCase = dependencies.weightInHealthyRangeUseCase,
                updateSinceLastAndSinceStartUseCase = dependencies.updateSinceLastAndSinceStartUseCase,
                getPreviousWeightEntryUseCase = dependencies.getPreviousWeightEntryUseCase,
                setWeightItemUIDefaultsUseCase = dependencies.setWeightItemUIDefaultsUseCase,
                createWeightEntryUseCase = dependencies.createWeightEntryUseCase,
                updateWeightEntryUseCase = dependencies.updateWeightEntryUseCase,
                deleteWeightEntryUseCase = dependencies.deleteWeightEntryUseCase,
                weightLossModeModalManager = dependencies.weightLossModeModalManager,
                globalTrackingDataManager = globalTrackingComponent.globalTrackingDataManager(),
                state = state
            )
        }
    }
}
