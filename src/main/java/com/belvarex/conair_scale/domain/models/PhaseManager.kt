/*
 * Tracks a scale session's current phase and publishes every change on a shared flow. Callers
 * report events in order (slot, measuring, measured), and each step caches its data so the final
 * Measured phase combines them until a disconnect clears it.
 */
package com.belvarex.conair_scale.domain.models

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class PhaseManager(private val coroutineScope: CoroutineScope, private val dispatcher: CoroutineDispatcher) {

    private val _phaseFlow = MutableSharedFlow<Phase>()
    val phaseFlow: SharedFlow<Phase> = _phaseFlow.asSharedFlow()
    /**
     * The field updates at once, but the emission runs in a launched coroutine, so collectors see
     * the change later; with no replay, a collector that subscribes afterwards never receives
     * earlier phases.
     */
    private var phase: Phase = Phase.Disconnected
        set(value) {
            coroutineScope.launch(dispatcher) {
                _phaseFlow.emit(value)
                Timber.d { "Conair: PhaseManager emitted $value" }
            }
            field = value
        }

    private var scaleType: ScaleType = ScaleType.UNKNOWN
    private var weightData: WeightData? = null
    private var bodyAnalysisData: BodyAnalysisData? = null
    private var userSlot: Int? = null

    fun connected() {
        phase = Phase.Connected
    }

    /**
     * Clearing the cache keeps a stale slot or scale type from reaching the next session's
     * Measured phase.
     */
    fun disconnected() {
        phase = Phase.Disconnected
        weightData = null
        scaleType = ScaleType.UNKNOWN
        bodyAnalysisData = null
        userSlot = null
    }

    fun slotFound(userSlot: Int?) {
        this.userSlot = userSlot
        phase = Phase.SlotFound(userSlot = userSlot)
    }

    fun measuring(scaleType: ScaleType) {
        this.scaleType = scaleType
        phase = Phase.Measuring(scaleType = scaleType)
    }

    fun measured(weightData: WeightData, bodyAnalysisData: BodyAnalysisData?) {
        this.weightData = weightData
        this.bodyAnalysisData = bodyAnalysisData
        // Scale type and slot come from earlier measuring and slotFound calls; if those were
        // skipped, they stay UNKNOWN and null.
        phase = Phase.Measured(weightData = weightData, scaleType = scaleType, bodyAnalysisData = bodyAnalysisData, userSlot = userSlot)

    }

    fun error(message: String) {
        phase = Phase.Error(message)
    }

}
