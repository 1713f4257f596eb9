/*
 * A view model that turns view actions into screen states using RxJava streams. Five handlers, one
 * per action type, each map their action to a Change. Their merged output is folded by the reducer
 * into a State and posted to the UI on the main thread. Update handlers write partial FoodSettings
 * through the use case and then invalidate tracking caches. The weekly reset day update runs in a
 * separate stream that produces no state: it writes remotely, then updates the stored user and
 * local preferences.
 */
package com.belvarex.food.settings.ui

import com.belvarex.food.common.manager.ModelManagerTracking
import com.belvarex.food.common.setRefreshTrackerSummary
import com.belvarex.food.settings.data.model.FoodSettings
import com.belvarex.food.settings.data.model.MemberProfile
import com.belvarex.food.settings.data.model.NursingMother
import com.belvarex.food.settings.data.model.SwappingMode
import com.belvarex.food.settings.data.model.WeightLossMode
import com.belvarex.food.settings.domain.usecase.UserSettingUseCase
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeighInDay
import com.belvarex.foundation.manager.TempPreferencesManager
import com.belvarex.foundation.mvi.BaseViewModel
import com.belvarex.networking.Region
import com.belvarex.weight.weighinday.UserSettingsPreferences
import com.belvarex.weight.weightsettings.presentation.NoUserException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import timber.log.Timber

class FoodSettingsPreferenceViewModel(
    private val userSettingUseCase: UserSettingUseCase,
    private val tempPreferencesManager: TempPreferencesManager,
    private val regionProvider: Region.Provider,
    private val modelManagerTracking: ModelManagerTracking,
    private val userSettingsPreferences: UserSettingsPreferences,
    private val userManager: UserManager
) : BaseViewModel<Action, State>() {

    private val tag = FoodSettingsPreferenceViewModel::class.java.simpleName

    override val initialState: State
        get() = State.Idle

    /**
     * The previous state is ignored, so every Change replaces the whole State. The reset-day
     * option is rebuilt from the raw foodSettings value, and is null when either the settings or
     * the day is missing.
     */
    private val reducer: (State, Change) -> State = { _, change ->
        when (change) {
            is Change.Load -> State.Loaded(change.isUserFemale, change.isLocaleBrazil)
            is Change.GetFoodSettings -> State.LoadedFoodSettings(
                change.isUserInMaintenanceMode,
                change.foodSettings,
                change.memberProfile,
                change.objectiveOption,
                change.swappingOption,
                change.nursingOption,
                change.foodSettings?.weeklyAllowanceResetDay?.let {
                    WeeklyAllowanceResetDayOption(
                        it
                    )
                }
            )
            is Change.GetUserSettingsError -> State.UserSettingsError
            is Change.Error -> State.Error
        }
    }

    init {
        bindActions()
    }

    /**
     * Bind all the actions coming from the view.
     */
    private fun bindActions() {
        // Each handler uses switchMap, so a new action of one type cancels that type's unfinished
        // work. The update handlers convert a Completable to an Observable, which emits nothing on
        // success. So on the state path they only ever contribute Change.Error.
        val firstBunch = Observable.mergeArray(
            loadChange(),
            getUserSettingsChange(),
            sendFoodSettingsChange(),
            updateWpaAdjustment(),
            rolloverSettingsChange()
        )

        val secondBunch = Observable.mergeArray(
            updateWeeklyAllowanceResetDay()
        )

        // scan is seeded with Idle, and the filter drops that seed so the view never receives
        // Idle. distinctUntilChanged skips a State equal by equals to the previous one. Because
        // onErrorReturn handles failures inside each handler, the onError logger only sees errors
        // raised outside those inner streams.
        disposables += firstBunch
            .scan(initialState, reducer)
            .filter { it != State.Idle }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                state::setValue,
                { Timber.tagged(tag).e(it) }
            )

        // The subscription exists only to run side effects. The stream emits no items and has its
        // errors swallowed upstream, so no callbacks are needed.
        disposables += secondBunch
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Handle loading the view
     *
     */
    private fun loadChange(): Observable<Change> {
        // isUserFemale is turned into a Change.Load along with whether the current region is
        // Brazil. A failure becomes Change.Error instead of ending the merged stream.
        return actions.ofType(Action.Load::class.java)
            .switchMap {
                userSettingUseCase.isUserFemale()
                    .toObservable()
                    .map<Change> { isFemale ->
                        val isLocaleBrazil = regionProvider.getCurrentRegion() == Region.BRAZIL
                        Change.Load(isFemale, isLocaleBrazil)
                    }.subscribeOn(Schedulers.io())
                    .onErrorReturn(Change::Error)
            }
    }

    /**
     * Handle get user settings. Also get the members mode
     *
     */
    private fun getUserSettingsChange(): Observable<Change> {
        return actions.ofType(Action.GetUserSettings::class.java)
            .switchMap {
                // zipWith pairs the settings with the female flag: first holds the settings and
                // second holds the flag. If either call fails, the zip fails and becomes
                // GetUserSettingsError.
                userSettingUseCase.getSettings()
                    .zipWith(userSettingUseCase.isUserFemale())
                    .map<Change> {
                        val isLocaleBrazil = regionProvider.getCurrentRegion() == Region.BRAZIL
                        // This is true only when a member profile exists and its mode is
                        // MAINTENANCE; a null profile counts as not in maintenance.
                        val isUserInMaintenanceMode = it.first.memberProfile?.weightLossMode == WeightLossMode.MAINTENANCE
                        val foodSettings = it.first.foodSettings
                        val memberProfile = it.first.memberProfile
                        val objectiveOption = getObjectiveOption(it.first.memberProfile)
                        val swappingOption = getSwappingOption(it.first.foodSettings)
                        val nursingOption = getNursingModeOption(it.second, it.first.memberProfile)
                        val weeklyAllowanceResetDayOption = getWeeklyAllowanceResetDayOption(it.first.foodSettings)
                        Change.GetFoodSettings(
                            isLocaleBrazil,
                            isUserInMaintenanceMode,
                            foodSettings,
                            memberProfile,
                            objectiveOption,
                            swappingOption,
                            nursingOption,
                            weeklyAllowanceResetDayOption
                        )
                    }
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .onErrorReturn { Change.GetUserSettingsError(it) }
            }
    }

    private fun rolloverSettingsChange(): Observable<Change> {
        // Only rollover is set by name in the FoodSettings sent. Caches are invalidated only after
        // the update completes successfully.
        return actions.ofType(Action.UpdateRollover::class.java)
            .switchMap { it ->
                userSettingUseCase.updateSettings(
                    FoodSettings(rollover = it.isRolloverChecked)
                )
                    .toObservable<Change>()
                    .subscribeOn(Schedulers.io())
                    .doOnComplete { modelManagerTracking.invalidateCaches() }
                    .onErrorReturn(Change::Error)
            }
    }

    private fun sendFoodSettingsChange(): Observable<Change> {
        return actions.ofType(Action.SendFoodSettings::class.java)
            .switchMap {
                // The FoodSettings from the action is sent as-is. On success, caches are cleared
                // and the refresh-tracker-summary flag is raised in temp preferences.
                userSettingUseCase.updateSettings(
                    it.foodSettings
                ).toObservable<Change>()
                    .subscribeOn(Schedulers.io())
                    .doOnComplete {
                        modelManagerTracking.invalidateCaches()
                        tempPreferencesManager.setRefreshTrackerSummary(true)
                    }
                    .onErrorReturn(Change::Error)
            }
    }

    private fun updateWeeklyAllowanceResetDay(): Observable<Any> {
        return actions.ofType(Action.UpdateWeeklyAllowanceResetDay::class.java)
            .switchMap {
                // The remote update runs first. Completable.defer delays the user lookup until the
                // remote write succeeds, so a failed remote write never touches the local user.
                // After both succeed, the weigh-in preference is set from WeighInDay.fromString.
                // Any failure is logged and then completed, which keeps the stream alive for later
                // actions.
                val value = it.weeklyAllowanceResetDay
                userSettingUseCase.updateSettings(FoodSettings(weeklyAllowanceResetDay = value))
                    .subscribeOn(Schedulers.io())
                    .andThen(Completable.defer { updateUserLocally(value) })
                    .doOnComplete {
                        userSettingsPreferences.weighInDay = WeighInDay.fromString(value)
                        modelManagerTracking.invalidateCaches()
                    }
                    .doOnError { Timber.e(it) { "updateWeeklyAllowanceResetDay failed" } }
                    .onErrorComplete()
                    .toObservable<Any>()
            }
    }

    private fun updateWpaAdjustment(): Observable<Change> {
        return actions.ofType(Action.UpdateWpaAdjustment::class.java)
            .switchMap {
                // Two writes happen in sequence: the current adjustment first, then the new one.
                // The second call sits inside defer, so it is built and sent only after the first
                // completes. If either write fails, the result is Change.Error and the cache and
                // refresh side effects are skipped.
                userSettingUseCase.updateSettings(FoodSettings(wpaAdjustment = it.currentWpaAdjustment))
                    .andThen(
                        Completable.defer {
                            userSettingUseCase.updateSettings(
                                FoodSettings(
                                    wpaAdjustment
                                        = it.newWpaAdjustment
                                )
                            )
                        }
                    )
                    .toObservable<Change>()
                    .subscribeOn(Schedulers.io())
                    .doOnComplete {
                        modelManagerTracking.invalidateCaches()
                        tempPreferencesManager.setRefreshTrackerSummary(true)
                    }
                    .onErrorReturn(Change::Error)
            }
    }

    /**
     * This returns the adjustment that moves the base value to the selected target. With a current
     * target of 30, an adjustment of 5 and a selected target of 28, the base is 25 and the result
     * is 3. With a null adjustment, the result is 28 - 30 = -2.
     */
    internal fun calculateAdjustment(currentTarget: Int, adjustment: Int?, selectedTarget: Int): Int {
        return if (adjustment != null) {
            val newBaseValue = currentTarget - adjustment
            selectedTarget - newBaseValue
        } else {
            selectedTarget - currentTarget
        }
    }

    /**
     * Map weight loss mode from domain to presentation.
     * @param memberProfile : [MemberProfile?]
     * @return Objective option
     */
    internal fun getObjectiveOption(memberProfile: MemberProfile?): ObjectiveOption? {
        // A null profile, a null mode or any mode other than LOSE or MAINTENANCE yields null.
        return when (memberProfile?.weightLossMode) {
            WeightLossMode.LOSE -> ObjectiveOption.LOSE
            WeightLossMode.MAINTENANCE -> ObjectiveOption.MAINTAIN
            else -> null
        }
    }

    /**
     * Map swapping from domain to presentation.
     * @param foodSettings : [FoodSettings?]
     * @return Swapping option
     */
    internal fun getSwappingOption(foodSettings: FoodSettings?): SwappingOption? {
        // A null settings object, a null mode or any mode not listed yields null.
        return when (foodSettings?.swappingMode) {
            SwappingMode.DAILY_ACTIVITY_FIRST -> SwappingOption.DAILY_ACTIVITY_FIRST
            SwappingMode.WEEKLY_SMARTPOINTS_FIRST -> SwappingOption.WEEKLY_SMARTPOINTS_FIRST
            SwappingMode.NO_SWAPPING -> SwappingOption.NO_SWAPPING
            SwappingMode.FITPOINTS_FIRST -> SwappingOption.FITPOINTS_FIRST
            else -> null
        }
    }

    /**
     * Map nursing mode from domain to presentation.
     * @param isUserFemale : [Boolean]
     * @param memberProfile : [MemberProfile?]
     * @return Nursing option
     */
    internal fun getNursingModeOption(
        isUserFemale: Boolean,
        memberProfile: MemberProfile?
    ): NursingOption? {
        // Users who are not female get no nursing option at all. A female user with a null profile
        // or an unmatched value gets NOT_NURSING.
        if (!isUserFemale) {
            return null
        } else {
            return when (memberProfile?.nursingMother) {
                NursingMother.NURSING -> NursingOption.NURSING
                NursingMother.NURSING_WITH_SOLIDS -> NursingOption.NURSING_WITH_SOLIDS
                else -> NursingOption.NOT_NURSING
            }
        }
    }

    private fun getWeeklyAllowanceResetDayOption(
        foodSettings: FoodSettings?
    ): WeeklyAllowanceResetDayOption {
        // The first character is uppercased with Locale.ROOT, so "monday" becomes "Monday".
        // Missing settings or a missing day give an empty-string option rather than null.
        return WeeklyAllowanceResetDayOption(
            foodSettings?.weeklyAllowanceResetDay?.capitalize(Locale.ROOT)
                ?: ""
        )
    }

    private fun updateUserLocally(weeklyAllowanceResetDay: String): Completable {
        // The user is read blockingly when the deferred Completable is subscribed. When there is
        // no user, the result is a NoUserException error, which the caller logs and swallows. An
        // unparsable day falls back to TUESDAY, and only weighInDay is changed in the copied user
        // before it is saved on Dispatchers.IO.
        return userManager.getUserBlocking()?.let { user ->
            rxCompletable(Dispatchers.IO) {
                val weighInDay = WeighInDay.fromString(weeklyAllowanceResetDay)
                    ?: WeighInDay.TUESDAY // fallback to default
                val updatedUser = user.copy(weighInDay = weighInDay)
                userManager.updateUser(updatedUser)
            }
        } ?: Completable.error(NoUserException())
    }
}
