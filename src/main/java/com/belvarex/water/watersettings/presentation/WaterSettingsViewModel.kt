/*
 * Turns UI actions into screen states for the water tracker settings. Each action type has its own
 * consumer stream that calls the use case and emits Change values; these are merged, folded
 * through the reducer with scan, and posted to the state on the main thread. The mutable
 * waterSettings field holds the latest settings any consumer produced, and later actions pass it
 * back to the use case. Actions that arrive before a Load completes work on a default
 * WaterSettings().
 */
package com.belvarex.water.watersettings.presentation

import androidx.annotation.VisibleForTesting
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.ProgramPlan
import com.belvarex.foundation.auth.user.model.WaterSettings
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.networking.Region
import com.belvarex.water.watersettings.domain.WaterServingSize
import com.belvarex.water.watersettings.domain.WaterSettingsUseCase
import com.belvarex.water.watersettings.presentation.model.WaterServingSizesPickerUiModel
import com.belvarex.water.watersettings.presentation.model.WaterSettingsUiModelMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import timber.log.e

class WaterSettingsViewModel(
        private val useCase: WaterSettingsUseCase,
        private val settingsUiModelMapper: WaterSettingsUiModelMapper,
        private val regionProvider: Region.Provider,
        private val userManager: UserManager
) : BaseViewModel<Action, State>() {

    private val tag = WaterSettingsViewModel::class.java.simpleName
    /**
     * Replaced only inside toLoadChangeObservable, so it always matches the most recent Load
     * change emitted.
     */
    private var waterSettings = WaterSettings()
    /**
     * Baseline for the unsaved-change check at close. It is refreshed only after a whole Load
     * sequence completes without error.
     */
    private var originalServingSize = waterSettings.servingSize

    override val initialState: State = State.Idle

    /**
     * The previous state is ignored, so each change maps to exactly one state and the screen
     * reflects only the latest change.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            Change.Loading -> State.Loading
            is Change.Load -> State.Loaded(settingsUiModelMapper(change.waterTrackerOn, change.servingSize))
            is Change.ShowServingSizes -> State.ShowedServingSizes(WaterServingSizesPickerUiModel(change.servingSizes.toMutableList(), change.selectedServingIndex, isIntlMarket = useCase.isIntlMarket()))
            is Change.TurnOffWaterTrackerEnabled -> State.TurnOffWaterTrackerEnabled(change.enabled)
            Change.ServingSizeWarning -> State.ServingSizeWarning
            is Change.Close -> State.Closed(change.reloadRequired)
            is Change.Error -> State.Error
            is Change.LoadedCustomToggle -> State.LoadedCustomToggle(change.isCustomSize)
        }
    }

    init {
        bindActions()
    }

    private fun bindActions() {
        // The two toggle factories are each registered twice, once per flag value, so every action
        // type has exactly one consumer.
        disposables += Observable.mergeArray(createLoadActionConsumer(),
                createToggleWaterTrackerActionConsumer(true),
                createToggleWaterTrackerActionConsumer(false),
                createShowServingSizesActionConsumer(),
                createServingSizeActionConsumer(),
                createCloseActionConsumer(),
                createToggleCustomSizeActionConsumer(true),
                createToggleCustomSizeActionConsumer(false))
                .doOnNext {
                    if (it is Change.Error) {
                        // Every consumer turns its own failures into Change.Error, so errors are
                        // logged here while the stream stays alive; the outer onError sees only
                        // failures that escape a consumer.
                        Timber.tagged(tag).e(it.throwable) { "" }
                    }
                }
                .scan(initialState) { previousState, change -> reducer(previousState, change) }
                .distinctUntilChanged { previousState, change -> previousState == State.Loading && previousState == change }
                .filter { state -> state != State.Idle }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { e -> Timber.tagged(tag).e(e) { "" } },
                    onNext = state::setValue
                )
    }

    private fun createLoadActionConsumer(): Observable<Change> {
        return actions.ofType(Action.Load::class.java)
                .switchMap {
                    // A successful load emits Loading, then TurnOffWaterTrackerEnabled, then Load,
                    // then LoadedCustomToggle. switchMap drops any load still running when a new
                    // Load action arrives.
                    createTurnOffWaterTrackerEnabledChange(userManager)
                            .concatWith(
                                    useCase.getWaterSettings()
                                            .flatMap {
                                                // Migration runs before anything is stored, so
                                                // waterSettings and originalServingSize both see the
                                                // migrated value.
                                                migrateIfNecessary(it)
                                            }
                                            .flatMapObservable { settings ->
                                                toLoadChangeObservable(settings)
                                                        .concatWith(loadCustomSize(settings))
                                            })
                            .doOnComplete { originalServingSize = waterSettings.servingSize }
                            .onErrorReturn { Change.Error(it) }
                            .startWith(Change.Loading)
                }
    }

    private fun createTurnOffWaterTrackerEnabledChange(userManager: UserManager): Observable<Change> {
        // A missing user counts as UNDEFINED, which leaves the toggle enabled; only
        // MAX_POINTS_SIMPLE disables it.
        val userPlan = userManager.getUserBlocking()?.programPlan ?: ProgramPlan.UNDEFINED
        return Observable.just<Change>(Change.TurnOffWaterTrackerEnabled(userPlan != ProgramPlan.MAX_POINTS_SIMPLE))
    }

    private fun createToggleWaterTrackerActionConsumer(isOn: Boolean): Observable<Change> {
        return if (isOn) {
                actions.ofType(Action.TurnOnWaterTracker::class.java)
            } else {
                actions.ofType(Action.TurnOffWaterTracker::class.java)
            }
                .switchMap {
                    // The updated settings go through toLoadChangeObservable, which stores them in
                    // waterSettings for the next action.
                    useCase.setWaterTrackerEnabled(waterSettings, isOn)
                            .flatMapObservable { toLoadChangeObservable(it) }
                            .onErrorReturn { e -> Change.Error(e) }
                }
    }

    private fun createShowServingSizesActionConsumer(): Observable<Change> {
        return actions.ofType(Action.ShowServingSizes::class.java)
                .switchMap {
                    // zipWith waits for both the list of sizes and the selected index, then pairs
                    // them. The sizes reach the picker as their toString() text.
                    useCase.getWaterServingSizes()
                            .zipWith(useCase.getSelectedWaterServingSizeIndex(waterSettings),
                                    BiFunction { servingSizes: List<WaterServingSize>, selectedServingIndex: Int ->
                                        Change.ShowServingSizes(servingSizes.map { it.toString() }, selectedServingIndex) as Change
                                    })
                            .toObservable()
                            .subscribeOn(Schedulers.io())
                            .onErrorReturn { Change.Error(it) }
                }
    }

    private fun createCloseActionConsumer(): Observable<Change> {
        return actions.ofType(Action.Close::class.java)
                .switchMap { action ->

                    if (shouldShowServingSizeWarning(action)) {
                        Observable.just(Change.ServingSizeWarning)
                    } else {
                        // Saving runs first, then the optional clear, and only then is Close
                        // emitted. As a result reloadRequired always equals forceClose.
                        useCase.setWaterSettings(waterSettings)
                                .andThen(clearDailyWaterTrackedIfNecessary((action)))
                                .toSingleDefault(Change.Close(action.forceClose) as Change)
                                .toObservable()
                                .subscribeOn(Schedulers.io())
                                .onErrorReturn { Change.Error(it) }
                                .startWith(Change.Loading)
                    }
                }
    }

    private fun createServingSizeActionConsumer(): Observable<Change> {
        // The chosen index is applied to the current waterSettings, and the result is stored
        // through toLoadChangeObservable.
        return actions.ofType(Action.SetServingSize::class.java)
                .switchMap { action ->
                    useCase.setWaterServingSize(waterSettings, action.servingIndex)
                            .flatMapObservable { settings -> toLoadChangeObservable(settings) }
                            .onErrorReturn { Change.Error(it) }
                }
    }

    private fun createToggleCustomSizeActionConsumer(isOn: Boolean): Observable<Change> {
        val action = when (isOn) {
            true -> actions.ofType(Action.TurnOnCustomSize::class.java)
            else -> actions.ofType(Action.TurnOffCustomSize::class.java)
        }

        return action.switchMap {
            // setCustomSizeEnabled is called from doOnComplete, so it runs only after the Load
            // change has been emitted downstream.
            useCase.setWaterTrackerCustomServingSize(waterSettings, isOn)
                .flatMapObservable { settings -> toLoadChangeObservable(settings) }
                .onErrorReturn { Change.Error(it) }
                .doOnComplete { useCase.setCustomSizeEnabled(isOn) }
        }
    }

    @VisibleForTesting
    internal fun toLoadChangeObservable(waterSettings: WaterSettings): Observable<Change> {
        // The Load change is built immediately when this method is called. The field assignment
        // happens only when the value is emitted on the io scheduler, so waterSettings changes
        // only for subscribed streams.
        return Observable.just(createLoadChange(waterSettings))
                .doOnNext { this.waterSettings = waterSettings }
                .subscribeOn(Schedulers.io())
    }

    private fun createLoadChange(waterSettings: WaterSettings): Change {
        // The size and unit are joined with a single space, so a serving size of 16 with unit U
        // displays as "16 U".
        return Change.Load(waterSettings.enabled, "${waterSettings.servingSize} ${waterSettings.servingUnit}")
    }

    private fun shouldShowServingSizeWarning(action: Action.Close): Boolean {
        // For example, if the size was 16 at load and is now 20, Close(false) returns true and
        // shows the warning, while Close(true) returns false and saves.
        return action.forceClose.not() && waterSettings.servingSize != originalServingSize
    }

    private fun clearDailyWaterTrackedIfNecessary(action: Action.Close): Completable {
        // Daily tracked water is cleared only on a forced close, that is, after the serving size
        // warning has been confirmed.
        return if (action.forceClose) {
            useCase.clearDailyWaterTracked()
        } else {
            Completable.complete()
        }
    }

    @VisibleForTesting
    internal fun loadCustomSize(waterSettings: WaterSettings): Observable<Change> {
        // The use case checks the size as text, using the same toString form the picker shows.
        val customServingSize = useCase.isCustomServingSize(waterSettings.servingSize.toString())
        return Observable.just(Change.LoadedCustomToggle(customServingSize))
    }

    @VisibleForTesting
    internal fun migrateIfNecessary(currentSettings: WaterSettings): Single<WaterSettings> {
        // Only a US region with a serving size of exactly 17 is rewritten. Such settings are saved
        // as 16, and the saved copy is returned; a size of 16 in the US, or 17 in any other
        // region, passes through unchanged.
        return if (regionProvider.getCurrentRegion() == Region.UNITED_STATES && currentSettings.servingSize == 17) {
            val updatedSettings = currentSettings.copy(servingSize = 16)
            useCase.setWaterSettings(updatedSettings)
                .toSingleDefault(updatedSettings)
        } else {
            Single.just(currentSettings)
        }
    }
}
