/*
 * Search action kinds serialized as lowercase strings, so CLICK is written and read as click.
 */
package com.belvarex.analytics.uas.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SearchActionType {
    @SerialName("click") CLICK,
    @SerialName("conversion") CONVERSION,
    @SerialName("swipe") SWIPE
}
