/*
 * Runs the weight settings screen as a Mavericks view model: each dispatched action goes through
 * handleAction to a handler that wraps one suspend call in execute and maps Loading, Success and
 * Fail onto State, setting screen and, on failure, throwable. State also holds the loaded
 * weightSettings and startWeight, which saveWeightInPrefs later reads back. The public helpers
 * write start weight, goal weight and units into local preferences, rebuild settings from those
 * preferences, and dispatch them for saving. The healthy weight range is derived from BMI bounds
 * and height.
 */
package com.belvarex.weight.weightsettings.presentation

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.belvarex.datamanager.weight.model.WeightStatsResponse
import com.belvarex.datamanager.weight.net.WeightStatsRepository
import com.belvarex.foundation.baseApplication
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.weight.common.WeightSingleton
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.common.util.WeightUtil
import com.belvarex.weight.feature.WeightFeature
import com.belvarex.weight.weighinday.UserSettingsPreferences
import com.belvarex.weight.weightsettings.data.model.WeightSettings
import com.belvarex.weight.weightsettings.domain.WeightSettingsUseCase
import java.util.Locale
import kotlin.math.pow
import kotlinx.coroutines.rx2.await

/**
 * userSettingsPreferences may be null; every preference read or write below then yields null or is
 * skipped instead of failing.
 */
class WeightSettingsViewModel(
    private val weightSettingsUseCase: WeightSettingsUseCase,
    private val userManager: UserManager,
    private val userSettingsPreferences: UserSettingsPreferences?,
    private val weightStatsRepository: WeightStatsRepository
) : BaseViewModel<Action, State>(State(screen = Screen.Idle)) {

    /**
     * The when has no else, so a new Action subtype will not compile until it is routed here.
     */
    override fun handleAction(action: Action) {
        when (action) {
            Action.GetStartWeight -> handleGetStartWeight()
            Action.GetWeightStats -> handleGetWeightStats()
            Action.GetWeightSettings -> handleGetWeightSettings()
            is Action.SetWeightSettings -> handleSetWeightSettings(action)
            is Action.UpdateStartWeight -> handleUpdateStartWeight(action)
        }
    }

    private fun handleUpdateStartWeight(action: Action.UpdateStartWeight) {
        // The use case returns an Rx source; await suspends until it completes and turns an Rx
        // error into the Fail branch.
        suspend {
            weightSettingsUseCase.updateStartWeight(action.cmxWeightItem).await()
        }.execute { async ->
            when (async) {
                is Success -> copy(screen = Screen.StartWeightUpdated)
                is Loading -> copy(screen = Screen.Loading)
                is Fail -> copy(throwable = async.error, screen = Screen.Error)
                else -> this
            }
        }
    }

    private fun handleGetWeightStats() {
        suspend {
            weightStatsRepository.getWeightStats()
        }.execute { async ->
            when (async) {
                is Success -> {
                    // The stats response is kept whole so the start date can be read beside the
                    // mapped settings.
                    val response = async.invoke()
                    val weightSettings = response.asWeightSettings()
                    // asWeightSettings always supplies a weightStart, 0.0 when the response has
                    // none, so this let always runs and startWeight is never null on success; a
                    // missing start date becomes an empty weighDate.
                    val startWeight = response.asWeightSettings().weightStart?.toDouble()?.let {
                        CmxWeightItem(weighDate = response.value?.settings?.weightStartDate
                                ?: "", weight = it.toFloat())
                    }
                    copy(screen = Screen.WeightStatsLoaded, weightSettings = weightSettings, startWeight = startWeight)
                }
                is Loading -> copy(screen = Screen.Loading)
                is Fail -> copy(throwable = async.error, screen = Screen.Error)
                else -> this
            }
        }

    }

    /**
     * Works on a null receiver: a null response or missing fields give weightStart 0.0, weightGoal
     * 0.0 and empty strings for weighInDay, units and weightStartDate.
     */
    private fun WeightStatsResponse?.asWeightSettings() =
            WeightSettings(
                    weightStart = (this?.value?.start?.weight ?: 0.0f).toDouble(),
                    weighInDay = this?.value?.settings?.weighInDay ?: "",
                    units = this?.value?.goal?.units ?: "",
                    weightStartDate = this?.value?.settings?.weightStartDate ?: "",
                    weightGoal = this?.value?.goal?.weight ?: 0.0
            )

    private fun handleGetStartWeight() {
        suspend {
            weightSettingsUseCase.getStartWeight()
        }.execute { async ->
            when (async) {
                is Success -> {
                    // Takes the entry with the smallest weighDate as the start weight; an empty
                    // list yields null, clearing startWeight in State.
                    val startWeightBo = async.invoke().minByOrNull { it.weighDate }
                    copy(startWeight = startWeightBo, screen = Screen.StartWeightLoaded)
                }
                is Loading -> copy(screen = Screen.Loading)
                is Fail -> copy(throwable = async.error, screen = Screen.Error)
                else -> this
            }
        }
    }

    private fun handleSetWeightSettings(action: Action.SetWeightSettings) {
        suspend {
            weightSettingsUseCase.setWeightSettings(action.weightSettings)
            // The refresh runs only after setWeightSettings returns, so a failed save skips it and
            // reaches Fail.
            if (isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
                weightStatsRepository.refreshWeightStats()
            }
        }.execute { async ->
            when (async) {
                is Success -> copy(screen = Screen.WeightSettingsUpdated)
                is Loading -> copy(screen = Screen.Loading)
                is Fail -> copy(throwable = async.error, screen = Screen.Error)
                else -> this
            }
        }
    }

    private fun handleGetWeightSettings() {
        suspend {
            weightSettingsUseCase.getWeightSettings()
        }.execute { async ->
            when (async) {
                is Success -> copy(weightSettings = async.invoke(), screen = Screen.WeightSettingsLoaded)
                is Loading -> copy(screen = Screen.Loading)
                is Fail -> copy(throwable = async.error, screen = Screen.Error)
                else -> this
            }
        }
    }

    fun getCurrentUser(): User? {
        return userManager.getUserBlocking()
    }

    /**
     * isStart chooses between the start and goal preference; only a start weight may also trigger
     * a server update.
     */
    fun saveWeightInPrefs(stringValue: String, isStart: Boolean) {
        if (isStart) {
            userSettingsPreferences?.startingWeight = stringValue
            // With the unification flag off, the new start weight is also sent through
            // UpdateStartWeight, keeping the loaded item's date but replacing its weight; if no
            // start weight is in State yet, nothing is dispatched.
            if (!isEnabled(WeightFeature.START_WEIGHT_UNIFICATION)) {
                withState(this) {
                    it.startWeight?.let { cmxWeightItem ->
                        val cmxItem = cmxWeightItem.copy(weight = WeightUtil.parseDoubleSafely(stringValue).toFloat())
                        dispatch(Action.UpdateStartWeight(cmxItem))
                    }
                }
            }
        } else {
            userSettingsPreferences?.goalWeight = stringValue
        }
    }

    fun saveWeightUnitsInPrefs(weightUnits: WeightUnits) {
        userSettingsPreferences?.setWeightUnits(weightUnits.toString())
    }

    /**
     * Builds the settings to save from the stored preferences rather than from screen input;
     * fields not overwritten here, such as weightStartDate, keep whatever the settings argument
     * holds, and the result goes out through SetWeightSettings.
     */
    fun syncWeightSettings(
        weightUnits: WeightUnits?,
        locale: Locale,
        settings: WeightSettings = WeightSettings()
    ) {
        // Units and weigh-in day are lowercased with the given locale; a null weightUnits or
        // missing preferences leave them null.
        var units = weightUnits?.toString()?.lowercase(locale)
        val weighInDay =
                userSettingsPreferences?.weighInDay?.name?.lowercase(locale)
        val startWeight = WeightUtil.parseDoubleSafely(userSettingsPreferences?.startingWeight)
        val goalWeight = WeightUtil.parseDoubleSafely(userSettingsPreferences?.goalWeight)
        settings.copy(
                weightStart = startWeight,
                weighInDay = weighInDay,
                units = units,
                weightGoal = goalWeight
        ).run {
            dispatch(Action.SetWeightSettings(this))
        }
    }

    /**
     * Stones get three decimals and other units one, using the default locale, so the decimal
     * separator may be a comma.
     */
    fun formatWeight(goalWeight: Double?, units: WeightUnits?): String {
        val format = if (WeightUnits.STONES == units) {
            "%.3f"
        } else {
            "%.1f"
        }
        return format.format(goalWeight)
    }

    /**
     * Weight at BMI 18.5 for a height in centimetres: 170 gives 1.7 squared times 18.5, which is
     * 53.465, rounded to 53.5 kg.
     */
    fun getMinHealthyWeight(units: String, height: Float): Double {
        val bmi = 18.5
        val heightInMeters = 0.01 * height
        val weight = bmi * heightInMeters.pow(2)
        return when {
            units == WeightUnits.KGS.toString() -> "%.1f".format(weight).replace(",", ".").toDouble()
            units == WeightUnits.STONES.toString() -> "%.1f".format(WeightUtil.convertToStones(weight, WeightUtil.WeightType.KILOS)).replace(",", ".").toDouble()
            else -> "%.1f".format(WeightUtil.convertToPounds(weight, WeightUtil.WeightType.KILOS)).replace(",", ".").toDouble()
        }
    }

    /**
     * Same as the minimum but at BMI 24.9: 170 cm gives 2.89 times 24.9, which is 71.961, rounded
     * to 72.0 kg.
     */
    fun getMaxHealthyWeight(units: String, height: Float): Double {
        val bmi = 24.9
        val heightInMeters = 0.01 * height
        val weight = bmi * heightInMeters.pow(2)
        return when {
            units == WeightUnits.KGS.toString() -> "%.1f".format(weight).replace(",", ".").toDouble()
            units == WeightUnits.STONES.toString() -> "%.1f".format(WeightUtil.convertToStones(weight, WeightUtil.WeightType.KILOS)).replace(",", ".").toDouble()
            else -> "%.1f".format(WeightUtil.convertToPounds(weight, WeightUtil.WeightType.KILOS)).replace(",", ".").toDouble()
        }
    }

    /**
     * Mavericks calls create to build the view model; the use case and preferences come from two
     * separate plusWeightSettingsComponent calls, and a new WeightStatsRepository is built for
     * each view model.
     */
    companion object : MavericksViewModelFactory<WeightSettingsViewModel, State> {
        override fun create(viewModelContext: ViewModelContext, state: State): WeightSettingsViewModel {
            val weightComponent = WeightSingleton.getComponent(viewModelContext.app())
            val baseApplication = viewModelContext.activity.baseApplication
            return WeightSettingsViewModel(
                    weightComponent.plusWeightSettingsComponent().getWeightSettingsUseCase(),
                    baseApplication.appComponent.userManager(),
                    weightComponent.plusWeightSettingsComponent().getUserSettingsPreferences(),
                    WeightStatsRepository(baseApplication)
            )
        }
    }


}
