/*
 * Declares the closed set of results a weight entry step can report: loading, update or track
 * setup, success of get, create, update and delete, an out-of-range BMI outcome and a network
 * error. Only some cases carry a weight item, and those items may be null.
 */
package com.belvarex.weight.weightreflection.presentation

import com.belvarex.weight.common.service.model.CmxWeightItem
import com.belvarex.weight.weightreflection.common.DetailMode

sealed class Change {
    data object Loading : Change()
    data class SetupUpdateUi(
        val cmxWeightItem: CmxWeightItem?,
        val mode: DetailMode,
    ) : Change()

    data class SetupTrackUi(
        val cmxWeightItem: CmxWeightItem?,
        val mode: DetailMode,
    ) : Change()

    data class GetWeightEntrySuccess(
        val weightItemUi: WeightItemUi,
    ) : Change()

    data class CreateWeightEntrySuccess(
        val cmxWeightItem: CmxWeightItem?,
    ) : Change()
    data class UpdateWeightEntrySuccess(
        val cmxWeightItem: CmxWeightItem?,
    ) : Change()

    data object DeleteWeightEntrySuccess : Change()
    /**
     * The item is nullable, so this case can be built even when no entry data exists.
     */
    data class NotInHealthyBmiRange(
        val weightItemUi: WeightItemUi?,
    ) : Change()

    data object WeightEntryNetworkError : Change()
}
