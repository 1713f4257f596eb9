/*
 * Drives the water tracker screen as a Mavericks view model: handleAction routes each Action to a
 * handler that runs a suspend block through execute, which maps the Async result into State. On
 * Loading the state sets loading and clears error. On Success, most handlers build a fresh State.
 * On Fail, handleError logs the error and rebuilds the UI model from the last confirmed amount.
 * Three mutable fields, shared by every handler, carry the tracked totals and serving size between
 * actions. Load should run first, because until then the total is 0 and the serving size is the 8
 * fl oz default, and every later update sends an absolute total built on them.
 */
package com.belvarex.water.watertracker.presentation.compose

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.foundation.BaseApplication
import com.belvarex.foundation.cards.bit.domain.PastMaxPointsDateUseCase
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.glp1.nutrition.net.WaterRepository
import com.belvarex.glp1.nutrition.net.WaterTrackerService
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.tracking.global.data.TrackingPillar
import com.belvarex.tracking.global.di.GlobalTrackingComponentProvider
import com.belvarex.tracking.global.domain.GlobalTrackingDataManager
import com.belvarex.tracking.global.domain.TrackingAction
import com.belvarex.water.di.WaterSingleton
import com.belvarex.water.watersettings.domain.WaterServingSize
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModel
import com.belvarex.water.watertracker.data.model.WaterTrackerUiModelMapper
import com.belvarex.water.watertracker.domain.WaterTrackerUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import timber.log.Timber
import timber.log.Tree
import java.util.Date

class WaterTrackerMavericksViewModel(private val useCase: WaterTrackerUseCase,
                                     private val waterRepo: WaterRepository,
                                     private val waterTrackerUiModelMapper: WaterTrackerUiModelMapper,
                                     private val trackerDateManager: TrackerDateManager,
                                     private val pastMaxPointsDateUseCase: PastMaxPointsDateUseCase,
                                     private val globalTrackingDataManager: GlobalTrackingDataManager,
                                     state: State = State()
) : BaseViewModel<WaterTrackerMavericksViewModel.Action, WaterTrackerMavericksViewModel.State>(state) {

    /**
     * Success paths replace the whole State rather than copying it, so loading, error and finished
     * fall back to their defaults unless set explicitly. Only a custom-amount success sets
     * finished.
     */
    data class State(
        val loading: Boolean = false,
        val error: Boolean = false,
        val waterTrackerUiModel: WaterTrackerUiModel? = null,
        val finished: Boolean = false
    ) : MavericksState

    sealed class Action() {
        data class Load(val date: Date? = null) : Action()
        data object Track : Action()
        data class CustomTrack(val date: Date, val amount: Int) : Action()
        data object Untrack : Action()
        data object ClearServingsAnnouncement : Action()
    }

    private val tag = WaterTrackerMavericksViewModel::class.java.simpleName

    /**
     * currentAmountTracked is the total last confirmed by a successful call, and
     * updatedAmountTracked is the pending total sent with the next update. Success copies the
     * pending total into the confirmed one, and failure copies it back the other way, undoing the
     * optimistic change.
     */
    internal var currentAmountTracked: Int = 0
    internal var updatedAmountTracked: Int = 0
    /**
     * Used for every update until a successful Load replaces it with the server's serving size.
     */
    internal var currentServingSize: WaterServingSize = WaterServingSize(8, "fl oz")

    /**
     * Read from trackerDateManager on every access, so it follows any putTrackerDate made by Load.
     */
    internal val selectedDate: Date
        get() = trackerDateManager.getTrackerDate()

    /**
     * Rebuilding the model from currentAmountTracked with hasAdded false makes the screen show the
     * last confirmed total instead of the failed optimistic one. Resetting updatedAmountTracked
     * keeps the next increment from building on the lost value.
     */
    private fun handleError(currentState: State, throwable: Throwable): State {
        val tree: Tree = Timber.tagged(tag)
        // 6 is the error priority
        if (tree.isLoggable(6, null)) {
            tree.rawLog(6, null, throwable, "")
        }
        updatedAmountTracked = currentAmountTracked
        return currentState.copy(
            loading = false,
            error = true,
            waterTrackerUiModel = waterTrackerUiModelMapper.to(useCase.getTrackerDate(),
                currentAmountTracked, currentServingSize, false)
        )
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleLoad(action.date)
            Action.Track -> handleTrackWater()
            is Action.CustomTrack -> handleCustomAmountTrack(action.date, action.amount)
            Action.Untrack -> handleUntrackWater()
            Action.ClearServingsAnnouncement -> handleServingsAnnounced()
        }
    }

    /**
     * A failure while reading the feature flag counts as enabled. The tracker is hidden when the
     * flag is off or when forDate is past the max-points start date. If forDate is null, the
     * current tracker date is checked instead.
     */
    private fun handleLoad(forDate: Date?) {

        suspend {
            try {
                useCase.getWaterTrackerEnabled().await()
            } catch (e: kotlin.Exception) {
                //default to true if we can't get the feature flag for some reason
                true
            }.let { featureFlagEnabled ->
                pastMaxPointsDateUseCase.isPastMaxPointsStartDate(forDate ?: trackerDateManager.getTrackerDate())
                    .let { pastMaxPointsStartDate ->
                        if (!featureFlagEnabled || pastMaxPointsStartDate) {
                            // In the hidden case the counters and serving size keep their previous
                            // values.
                            WaterTrackerUiModel(isWaterTrackerEnabled = false)
                        } else {
                            useCase.getTrackedWater(forDate).await().let { trackedWater ->
                                currentAmountTracked = trackedWater.amount
                                updatedAmountTracked = currentAmountTracked
                                currentServingSize = trackedWater.waterServingSize
                                // The tracker date is stored only after the fetch succeeds, and
                                // only when a date was given, so Load(null) keeps the current
                                // date.
                                forDate?.let { trackerDateManager.putTrackerDate(it) }
                                waterTrackerUiModelMapper.to(useCase.getTrackerDate(),
                                    currentAmountTracked, currentServingSize, false)
                            }
                        }
                    }
            }
        }.execute { async: Async<WaterTrackerUiModel> ->
            var newState = this
            // Any other Async case, such as Uninitialized, leaves the state unchanged.
            when (async) {
                is Loading -> newState = copy(loading = true, error = false)
                is Success -> newState = handleSuccess(async())
                is Fail -> newState = handleError(newState, async.error)
                else -> Unit
            }
            newState
        }
    }

    /**
     * The amount is added to the pending total. The action is chosen by the sign of the resulting
     * total, not of the amount. For example, confirmed 3 plus amount 2 gives 5, so Add(2) is sent;
     * confirmed 0 plus amount -1 gives -1, so Remove(-1) is sent.
     */
    private fun handleCustomAmountTrack(date: Date, amount: Int) {
        updatedAmountTracked += amount
        // This launch runs separately from the save below, and its outcome has no effect on State.
        viewModelScope.launch {
            val action = if (updatedAmountTracked > 0) {
                TrackingAction.Add(amount)
            } else {
                TrackingAction.Remove(amount)
            }
            globalTrackingDataManager.updateTrackedStatus(TrackingPillar.Type.WATER, action)
        }
        suspend {
            // Only this handler passes an explicit date to updateTrackedWater.
            val waterTrackerResp =
                useCase.updateTrackedWater(updatedAmountTracked, currentServingSize, date)
            waterTrackerResp.await().run {
                // The log entry is keyed by the tracker date's calendar day in the device's
                // default time zone, not by the date argument.
                val localDate = Instant.fromEpochMilliseconds(trackerDateManager.getTrackerDate().time)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                // Logs the total returned by the server, not the requested one.
                waterRepo.updateLog(amount = this.amount, date = localDate.date)
                waterTrackerUiModelMapper.to(
                    trackDate = trackerDateManager.getTrackerDate(),
                    amountTracked = this.amount,
                    waterServingSize = waterServingSize,
                    hasAdded = true
                )
            }
        }.execute { async: Async<WaterTrackerUiModel> ->
            var newState = this
            when (async) {
                is Loading -> newState = copy(loading = true, error = false)
                is Success -> {
                    currentAmountTracked = updatedAmountTracked
                    // Built directly instead of through handleSuccess so that finished can be set
                    // to true.
                    newState = State(
                        waterTrackerUiModel = async(),
                        finished = true
                    )
                }
                is Fail -> newState = handleError(newState, async.error)
                else -> Unit
            }
            newState
        }
    }

    private fun handleTrackWater() {
        // Each tap adds one serving. For example, a confirmed total of 3 sends 4 as the new
        // absolute total.
        updatedAmountTracked++
        suspend {
            // also performs the log update and keeps the response, so the following let can map
            // that same response into the UI model.
            useCase.updateTrackedWater(updatedAmountTracked, currentServingSize).await().also { resp ->
                val localDate = Instant.fromEpochMilliseconds(trackerDateManager.getTrackerDate().time)
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                waterRepo.updateLog(amount = resp.amount, date = localDate.date)
            }.let { resp ->
                waterTrackerUiModelMapper.to(
                    trackDate = trackerDateManager.getTrackerDate(),
                    amountTracked = resp.amount,
                    waterServingSize = resp.waterServingSize,
                    hasAdded = true
                )
            }
        }.execute { async: Async<WaterTrackerUiModel> ->
            var newState = this
            when (async) {
                is Loading -> newState = copy(loading = true, error = false)
                is Success -> newState = handleSuccess(async())
                is Fail -> newState = handleError(newState, async.error)
                else -> Unit
            }
            newState
        }
    }

    private fun handleUntrackWater() {
        // The prefix decrement stores the new value before max clamps it. From 0 this gives -1,
        // which clamps to 0, and an update with 0 is still sent.
        updatedAmountTracked =
            Math.max(--updatedAmountTracked, 0)
        suspend {
            useCase.updateTrackedWater(updatedAmountTracked, currentServingSize)
                .await().let {
                    waterTrackerUiModelMapper.to(
                        trackDate = useCase.getTrackerDate(),
                        amountTracked = it.amount,
                        waterServingSize = it.waterServingSize,
                        hasRemoved = true
                    )
                }
        }.execute { async: Async<WaterTrackerUiModel> ->
            var newState = this
            when (async) {
                is Loading -> newState = copy(loading = true, error = false)
                is Success -> newState = handleSuccess(async())
                is Fail -> newState = handleError(newState, async.error)
                else -> Unit
            }
            newState
        }
    }

    private fun handleServingsAnnounced() {
        // Turns off the servings announcement in place. If no model is loaded yet, the model stays
        // null.
        setState {
            copy(waterTrackerUiModel = waterTrackerUiModel?.copy(shouldAnnounceServings = false))
        }
    }

    /**
     * Commits the pending total as confirmed and returns a fresh State, which clears loading,
     * error and finished.
     */
    private fun handleSuccess(uiModel: WaterTrackerUiModel): State {
        currentAmountTracked = updatedAmountTracked
        return State(waterTrackerUiModel = uiModel)
    }

    companion object :
        MavericksViewModelFactory<WaterTrackerMavericksViewModel, State> {
        /**
         * The state argument is not used; each view model starts from State().
         */
        override fun create(
            viewModelContext: ViewModelContext,
            state: State,
        ): WaterTrackerMavericksViewModel {
            // The water component comes from the activity. Its subcomponent supplies the use case,
            // the mapper and the past-max-points check, while the repository is built directly
            // from a new service and the app's region provider.
            val previousComponent =
                WaterSingleton.getWaterComponent(viewModelContext.activity)
            val subComponent = previousComponent.plusWaterTrackerSubComponent()
            return WaterTrackerMavericksViewModel(subComponent.getWaterTrackerUseCase(),
                WaterTrackerService(viewModelContext.app<BaseApplication>()).run {
                    WaterRepository(
                        this,
                        viewModelContext.app<BaseApplication>().appComponent.regionProvider()
                    )
                },
                subComponent.getWaterTrackerUiModelMapper(),
                previousComponent.trackerDateManager,
                subComponent.getPastMaxPointsStartDate(),
                GlobalTrackingComponentProvider.globalTrackingComponent(viewModelContext.activity)
                    .globalTrackingDataManager(),
                state = State()
            )
        }
    }

}
