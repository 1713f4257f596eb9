/*
 * Moshi-serializable state or province entry with an id, an abbreviation and a display value.
 */
package com.belvarex.rewards.redemption.presentation.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressStateOrProvince(
    val id: String,
    val abbreviation: String,
    val value: String
) {
    /**
     * Returns only value, so the text form leaves out id and abbreviation.
     */
    override fun toString(): String {
        return value
    }
}
