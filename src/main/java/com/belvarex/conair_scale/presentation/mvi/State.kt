/*
 * Holds the immutable Mavericks state for the scale bottom sheet and turns it into the UI model to
 * display. The flags for initiation, measuring, error and user slot, plus the nested WeightState,
 * decide the screen: shouldShowDialog decides whether the sheet is visible, and
 * getConairScaleUIModel picks one screen builder by a fixed priority.
 */
package com.belvarex.conair_scale.presentation.mvi

import com.airbnb.mvrx.MavericksState
import com.belvarex.conair_scale.domain.models.BodyAnalysisData
import com.belvarex.conair_scale.presentation.analytics.ConairScaleBottomSheetAnalytics
import com.belvarex.conair_scale.presentation.compose.bottomsheet.Connected
import com.belvarex.conair_scale.presentation.compose.bottomsheet.Initiation
import com.belvarex.conair_scale.presentation.compose.bottomsheet.ScaleError
import com.belvarex.conair_scale.presentation.compose.bottomsheet.WeightSuccessful
import com.belvarex.conair_scale.presentation.models.Weight
import com.belvarex.foundation.auth.user.model.WeightUnits
import com.belvarex.functional.isNotNull
import com.belvarex.functional.isNull

data class State(
    val isInitiation: Boolean = false,
    val isMeasuring: Boolean = false,
    val weightError: WeightError? = null,
    val isRetry: Boolean = false,
    val userSlot: Int? = null,
    val weightState: WeightState = WeightState(),
    val event: Event? = null
) : MavericksState {

    sealed class WeightError {
        private val message: String = ""

        data class Generic(private val message: String) : WeightError()
        data class BluetoothFailure(private val message: String) : WeightError()
        data object Timeout : WeightError()
        data object Disconnected : WeightError()
        data object ConnectError : WeightError()
        data object BluetoothDenied : WeightError()
        data object DeviceDenied : WeightError()
    }

    data class WeightState(
        val isWeightSuccessful: Boolean = false,
        val mainWeight: Weight = Weight("0.0", WeightUnits.LBS),
        val remainderWeight: Weight? = null,
        val hasBodyAnalysisData: Boolean = false,
        val scaleType: ConairScaleBottomSheetAnalytics.ConairScaleType? = null,
    ) {

        /**
         * Needs a present attribute with a strictly positive value, so an attribute reading 0.0f
         * counts as missing.
         */
        private fun isBodyAttributeValid(bodyAttribute: BodyAnalysisData.BodyAttribute?): Boolean =
            bodyAttribute != null && bodyAttribute.value > 0.0f

        /**
         * All four attributes must pass, and hasBodyAnalysisData must be true; when
         * bodyAnalysisData is null every attribute is null, so the result is false.
         */
        fun hasValidBodyAnalysisData(): Boolean {
            val bodyAnalysis = mainWeight.bodyAnalysisData
            val hasBodyFat = isBodyAttributeValid(bodyAnalysis?.bodyFat)
            val hasBodyWater = isBodyAttributeValid(bodyAnalysis?.bodyWater)
            val hasMuscleMass = isBodyAttributeValid(bodyAnalysis?.muscleMass)
            val hasBoneMass = isBodyAttributeValid(bodyAnalysis?.boneMass)
            return (hasBodyAnalysisData == true && hasBodyFat && hasBodyWater && hasMuscleMass && hasBoneMass)
        }
    }

    /**
     * isMeasuring on its own does not show the dialog; one of these four conditions must hold.
     */
    fun shouldShowDialog() = isInitiation || weightError != null || userSlot.isNotNull() || weightState.isWeightSuccessful

    /**
     * Branches are checked in order and the first match wins. While measuring with a slot,
     * Connected is shown even if weightError is set. With no slot and no error or success, the
     * else branch retries with isInitiation = true, which reaches Initiation in one extra step.
     */
    fun getConairScaleUIModel(
        isInitial: Boolean = false,
        isRetry: Boolean = false,
        isBodyAnalysis: Boolean = false
    ): ConairScaleUIModel = when {
        isInitiation && userSlot.isNull() -> Initiation.scaleUiModel(isInitial, isRetry, isBodyAnalysis)
        isMeasuring && userSlot.isNotNull() -> Connected.scaleUiModel(weightState)
        weightError != null -> ScaleError.scaleUiModel(weightError)
        weightState.isWeightSuccessful -> WeightSuccessful.scaleUiModel(isInitial, isBodyAnalysis, weightState)
        // A slot with isInitiation true and isMeasuring false lands here, after error and success
        // have been ruled out.
        !isMeasuring && userSlot.isNotNull() -> Connected.scaleUiModel(weightState)
        else -> copy(isInitiation = true).getConairScaleUIModel(isInitial, isRetry, isBodyAnalysis)
    }

}
