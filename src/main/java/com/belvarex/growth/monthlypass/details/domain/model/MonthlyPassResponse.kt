/*
 * Holds a monthly pass response whose last three fields are optional and default to null.
 */
package com.belvarex.growth.monthlypass.details.domain.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonthlyPassResponse(
    val memberName: String,
    val passId: String,
    val endDate: String,
    val dateFormat: String? = null,
    val franchiseeName: String? = null,
    val code: String? = null
) {
    /**
     * True only when all three required strings are empty or whitespace; the nullable fields are
     * ignored.
     */
    fun isEmpty(): Boolean = memberName.isBlank() && passId.isBlank() && endDate.isBlank()
}
