/*
 * Models one day's water log as Moshi reads it. Absent fields take the declared defaults, so an
 * empty object yields an amount of zero in fl oz.
 */
package com.belvarex.water.watertracker.data.model

import com.squareup.moshi.JsonClass
import com.belvarex.water.watersettings.domain.WaterServingSize

@JsonClass(generateAdapter = true)
data class WaterTrackedDayResponse(
    val id: String? = "",
    val memberId: String? = "",
    val date: String? = "",
    val amount: Int = 0,
    val unit: String = "fl oz",
    val servingSize: Int = 0
) {
    val waterServingSize: WaterServingSize
        get() {
            return WaterServingSize(servingSize, unit)
        }
}
