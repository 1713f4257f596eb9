/*
 * Models body readings as a closed set of two kinds, a weight and a heart rate with blood
 * pressures, each with a generated JSON adapter.
 */
package com.belvarex.connected_devices.data.models.requests

import com.squareup.moshi.JsonClass

sealed class BodyAnalyticItem {

    @JsonClass(generateAdapter = true)
    data class WeightItem(
        val value: Float,
        val unit: BodyAnalyticUnit,
    ) : BodyAnalyticItem()

    @JsonClass(generateAdapter = true)
    data class HeartRateItem(
        val value: Float,
        val unit: BodyAnalyticUnit,
        val bloodPressureDiastole: Float,
        val bloodPressureSystole: Float,
    ) : BodyAnalyticItem()
}
