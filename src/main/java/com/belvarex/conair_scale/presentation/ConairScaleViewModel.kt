/*
 * Runs a Bluetooth scale weigh-in for a Mavericks screen. It connects through BluetoothLeManager,
 * collects the scale model's phase flow, and turns each phase into State flags, an error or a
 * measured weight. Bluetooth callbacks and Connect actions feed the same state through
 * setInitiationState and setErrorState. A 20-second job, started on Measuring or on a retry,
 * reports a timeout unless a weight has arrived. A measured weight is shown, in stones and pounds
 * when the user prefers stones and the scale sends kilograms, and kept raw in savedWeight, which
 * TrackWeight later sends before raising a snackbar event.
 */
package com.belvarex.conair_scale.presentation

import android.annotation.SuppressLint
import android.content.Context
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.bluetooth.exceptions.BluetoothLeException
import com.belvarex.bluetooth.manager.BluetoothLeManager
import com.belvarex.bluetooth.model.BluetoothLeModel
import com.belvarex.conair_scale.domain.models.BodyAnalysisData
import com.belvarex.conair_scale.domain.models.ConairScaleBluetoothLeModel
import com.belvarex.conair_scale.domain.models.Phase
import com.belvarex.conair_scale.domain.models.ScaleType
import com.belvarex.conair_scale.domain.models.WeightData
import com.belvarex.conair_scale.domain.utils.TimberHelper
import com.belvarex.conair_scale.presentation.di.ConairSingleton
import com.belvarex.conair_scale.presentation.analytics.ConairScaleBottomSheetAnalytics
import com.belvarex.conair_scale.presentation.models.Weight
import com.belvarex.conair_scale.presentation.mvi.Action
import com.belvarex.conair_scale.presentation.mvi.Event
import com.belvarex.conair_scale.presentation.mvi.State
import com.belvarex.connected_devices.data.models.requests.BodyAnalyticItem
import com.belvarex.connected_devices.data.models.requests.BodyAnalyticUnit
import com.belvarex.connected_devices.data.models.requests.TrackWeightRequest
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.functional.isNull
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.domain.CreateWeightEntryUseCase
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber
import timber.log.debug
import timber.log.error

/**
 * The view model is its own DeviceConnectCallback: connect passes this, so the manager reports
 * scan start, grant, denial and failure to the overrides below.
 */
@SuppressLint("MissingPermission")
class ConairScaleViewModel(
    private val bluetoothLeManager: BluetoothLeManager,
    private val createWeightEntryUseCase: CreateWeightEntryUseCase,
    userManager: UserManager,
    state: State = State()
) : BaseViewModel<Action, State>(state = state),
    BluetoothLeManager.DeviceConnectCallback {

    /**
     * A safe cast, so a model of another type gives null; init then collects nothing and no phase
     * ever reaches the state.
     */
    private val conairScaleModel = bluetoothLeManager.getBluetoothLeModel(
        ConairScaleBluetoothLeModel.ConairScale
    ) as? ConairScaleBluetoothLeModel
    /**
     * Read once, blocking, at construction; with no user, preferredWeightUnits stays null and the
     * stone conversion in handleWeight never applies.
     */
    private val user = userManager.getUserBlocking()
    private val preferredWeightUnits = user?.preferredWeightUnits
    val firstName = user?.firstName

    /**
     * The pending timeout; it is replaced on each restart and cancelled once a weight is measured,
     * so only one countdown runs.
     */
    private var standingJob: Job? = null
    /**
     * The reading exactly as the scale reported it, in the scale's units and not the converted
     * display values; trackWeight sends this.
     */
    private var savedWeight: Weight? = null

    /**
     * Bluetooth coming on clears any earlier result or error before reconnecting.
     */
    override fun onBluetoothEnabled() {
        Timber.tagged("Conair").debug { "onBluetoothEnabled Entered" }
        setInitiationState()
        connect()
    }

    init {
        // Collected in viewModelScope, so collection stops when the view model is cleared.
        viewModelScope.launch {
            conairScaleModel?.phase?.collect { phase ->
                TimberHelper.log("Phase collected $phase")
                when (phase) {
                    is Phase.Disconnected -> {
                        // A disconnect becomes a Disconnected error only when the state lacks a
                        // user slot or weight state; with both present the state is left as it is.
                        withState { state ->
                            when {
                                (state.isMeasuring && state.weightState.isNull()) ||
                                state.userSlot.isNull() || state.weightState.isNull() -> {
                                    setErrorState(State.WeightError.Disconnected)
                                }
                            }
                        }
                    }
                    is Phase.SlotFound -> {
                        // A found slot ends the initiation screen without starting a measurement,
                        // and clears any earlier error.
                        setState {
                            copy(
                                isInitiation = false,
                                isMeasuring = false,
                                weightError = null,
                                userSlot = phase.userSlot
                            )
                        }
                    }
                    is Phase.Measuring -> {
                        // Only the scale type is written into weightState; its other fields keep
                        // their values, and the countdown restarts.
                        val conairScaleType = mapScaleTypeToConairScaleType(phase.scaleType)
                        setState {
                            copy(
                                isInitiation = false,
                                isMeasuring = true,
                                weightError = null,
                                weightState = weightState.copy(scaleType = conairScaleType)
                            )
                        }

                        startTimeout()
                    }
                    is Phase.Measured -> {
                        // Stops the countdown so it cannot fire after this reading; handleWeight
                        // also sets isWeightSuccessful, which the timer checks.
                        standingJob?.cancel()
                        handleWeight(phase.weightData, phase.bodyAnalysisData)
                    }
                    is Phase.Connected -> {}
                    is Phase.Error -> {
                        // The scale's message is logged and carried inside the Generic error.
                        TimberHelper.log(phase.message)
                        setErrorState(State.WeightError.Generic(message = phase.message))
                    }
                }
            }

        }
    }

    override fun handleAction(action: Action) {
        when (action) {
            is Action.Connect -> {
                Timber.tagged("Conair").debug { "Handling Action.Connect" }
                setState {
                    copy(isRetry = action.retry)
                }
                // Only a retry starts the countdown here; on a first connect it begins when the
                // Measuring phase arrives.
                if (action.retry) startTimeout()
                connect()
            }
            is Action.ResetEvent -> {
                setState {
                    copy(event = null)
                }
            }
            is Action.TrackWeight -> {
                trackWeight()
            }
        }
    }

    /**
     * Waits 20,000 ms and then reports Timeout unless a weight was stored; setErrorState also
     * discards the weight state.
     */
    private fun startTimeout() {
        standingJob?.cancel()
        standingJob = viewModelScope.launch {
            delay(20_000)
            withState {
                if (!it.weightState.isWeightSuccessful) {
                    setErrorState(State.WeightError.Timeout)
                }
            }
        }
    }

    /**
     * BODY_ANALYSIS and HEART_RATE map to BODY_ANALYSIS; WEIGHT_ONLY and any other value map to
     * WEIGHT.
     */
    private fun mapScaleTypeToConairScaleType(scaleType: ScaleType): ConairScaleBottomSheetAnalytics.ConairScaleType {
        return when (scaleType) {
            ScaleType.BODY_ANALYSIS,
            ScaleType.HEART_RATE -> {
                ConairScaleBottomSheetAnalytics.ConairScaleType.BODY_ANALYSIS
            }
            ScaleType.WEIGHT_ONLY -> {
                ConairScaleBottomSheetAnalytics.ConairScaleType.WEIGHT
            }
            else -> ConairScaleBottomSheetAnalytics.ConairScaleType.WEIGHT
        }
    }

    /**
     * savedWeight keeps the unconverted reading for tracking, while main and remainder are only
     * for display.
     */
    private fun handleWeight(weight: WeightData, bodyAnalysisData: BodyAnalysisData?) {
        savedWeight = Weight(
            weight = weight.toString(),
            units = weight.weightUnits,
            bodyAnalysisData = bodyAnalysisData
        )

        val main: Weight
        val remainder: Weight?

        // Handle weight units
        if(preferredWeightUnits == WeightUnits.STONES && weight.weightUnits == WeightUnits.KGS) {
            // For example, 70 kg gives 70 / 0.4535924 ≈ 154.32 lb, so main is "11" stones and
            // remainder "0.3" lb; only main carries the body analysis data.
            val stoneWeight = convertKgsToStoneWeight(weight.toString())
            main  = Weight(
                weight = stoneWeight.first.toString(),
                units = WeightUnits.STONES,
                bodyAnalysisData = bodyAnalysisData
            )
            remainder = Weight(
                "%.1f".format(stoneWeight.second),
                WeightUnits.LBS
            )
        } else {
            main = Weight(
                weight = weight.toString(),
                units = weight.weightUnits,
                bodyAnalysisData = bodyAnalysisData
            )
            remainder = null
        }

        // Clears the measuring and error flags so the screen shows the result; hasBodyAnalysisData
        // follows whether the scale sent analysis data.
        setState {
            copy(
                isInitiation = false,
                isMeasuring = false,
                weightError = null,
                weightState = weightState.copy(
                    isWeightSuccessful = true,
                    mainWeight = main,
                    remainderWeight = remainder,
                    hasBodyAnalysisData = bodyAnalysisData != null
                )
            )
        }
    }

    /**
     * Only BluetoothLeException is caught and shown as ConnectError; any other exception
     * propagates to the caller.
     */
    private fun connect() {
        try {
            val conairScaleDeviceName = ConairScaleBluetoothLeModel.ConairScale
            bluetoothLeManager.connect(arrayOf(conairScaleDeviceName), deviceConnectCallback = this)
        } catch (e: BluetoothLeException) {
            setErrorState(State.WeightError.ConnectError)
        }
    }

    override fun onStartScan() {
        setInitiationState()
    }

    /**
     * ConairConnected stays in state until an Action.ResetEvent clears it.
     */
    override fun onDeviceGranted(type: BluetoothLeModel.Type) {
        setState {
            copy(
                event = Event.ConairConnected
            )
        }
    }

    override fun onDeviceDenied(type: BluetoothLeModel.Type) {
        setErrorState(State.WeightError.DeviceDenied)
    }

    override fun onFailure(error: Throwable) {
        // The error text combines the throwable's class and message.
        setErrorState(State.WeightError.BluetoothFailure("${error::class.java}: ${error.message}"))
    }

    override fun onBluetoothDenied() {
        setErrorState(State.WeightError.BluetoothDenied)
    }

    /**
     * Resets weightState to its defaults, dropping any shown weight and scale type, and clears any
     * error.
     */
    private fun setInitiationState() {
        setState {
            copy(
                isInitiation = true,
                isMeasuring = false,
                weightError = null,
                weightState = State.WeightState()
            )
        }
    }

    /**
     * Every error also discards the weight state and ends measuring and initiation, so the error
     * alone is shown.
     */
    private fun setErrorState(error: State.WeightError) {
        setState {
            copy(
                weightError = error,
                isMeasuring = false,
                weightState = State.WeightState(),
                isInitiation = false
            )
        }
    }

    private fun trackWeight() {
        // Without a saved weight the block returns null at once and no request is made.
        suspend track@{
            val weight = savedWeight ?: return@track null
            val analyticWeightItem = CmxWeightItem(
                weight = weight.weight.toFloat(),
                units = weight.units.toString(),
                weighDate = LocalDate.now().toString()
            )

            // Bridges the reactive call into the coroutine: success resumes with the body, and an
            // error resumes by throwing, which execute turns into Fail.
            suspendCoroutine<ResponseBody> { continuation ->
                // Make API call
                val trackWeightRequest = generateTrackWeightRequest(weight =  weight)
                createWeightEntryUseCase.createBodyAnalysisEntry(trackWeightRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({ continuation.resume(it) }, { continuation.resumeWithException(it) })
            }
        }.execute {
            // Loading leaves the state unchanged; Fail logs the error and raises the error
            // snackbar; any other result raises the success snackbar.
            when (it) {
                is Loading -> this
                is Fail -> {
                    it.error.printStackTrace()
                    Timber.error(it.error) { it.error.message ?: "" }
                    copy(event = Event.ShowSnackBarError)
                }
                else -> copy(event = Event.ShowSnackBar)
            }
        }
    }

    /**
     * Supplied by the Conair component through getConairScaleViewModelDependencies.
     */
    interface ConairScaleViewModelDependencies {
        val bluetoothLeManager: BluetoothLeManager
        val createWeightEntryUseCase:  CreateWeightEntryUseCase
        val userManager: UserManager
    }

    companion object :
        MavericksViewModelFactory<ConairScaleViewModel, State> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: State
        ): ConairScaleViewModel {
            // Dependencies come from the hosting activity; the state argument is not passed on, so
            // the view model starts from a default State.
            val dependencies = viewModelContext.activity.getConairScaleViewModelDependencies()
            return ConairScaleViewModel(
                bluetoothLeManager = dependencies.bluetoothLeManager,
                createWeightEntryUseCase = dependencies.createWeightEntryUseCase,
                userManager = dependencies.userManager
            )
        }
    }

    /**
     * Converts a weight in Kilograms to Stones and pounds
     */
    fun convertKgsToStoneWeight(weight: String): Pair<Int, Float> {
        val pounds = weight.toDouble().div(0.4535924).toFloat();
        val stones = (pounds / 14)
        val remainder = pounds % 14;
        return stones.toInt().to(remainder)
    }

    /**
     * Builds a [TrackWeightRequest] from the weight and its optional body analysis data
     */
    private fun generateTrackWeightRequest(weight: Weight): TrackWeightRequest {
        // Local time with its UTC offset, formatted to the second.
        val dateOfRecord = DateTime.now()
            .toString("yyyy-MM-dd'T'HH:mm:ssZ")
        // With no body analysis data, each of these four values is null.
        val bodyFat = weight.bodyAnalysisData?.bodyFat
        val bodyWater = weight.bodyAnalysisData?.bodyWater
        val muscleMass = weight.bodyAnalysisData?.muscleMass
        val boneMass = weight.bodyAnalysisData?.boneMass
        // The weight goes out in the units the scale reported, since savedWeight is never
        // converted.
        val bodyAnalyticItem = BodyAnalyticItem.WeightItem(
            value = weight.weight.toFloat(),
            unit = BodyAnalyticUnit.fromWeightUnit(weight.units)
        )

        return TrackWeightRequest(
            localTimestamp = dateOfRecord,
            bodyFat = bodyFat,
            bodyWater = bodyWater,
            muscleMass = muscleMass,
            boneMass = boneMass,
            weight = bodyAnalyticItem
        )
    }
}

/** The view model's dependencies, from the Conair component. */
internal fun Context.getConairScaleViewModelDependencies(): ConairScaleViewModel.ConairScaleViewModelDependencies =
    ConairSingleton.getComponent(this)
