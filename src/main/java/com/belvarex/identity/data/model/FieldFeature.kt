/*
 * Field features: ABOUT, DIETARY_TAGS and SESSION use camelCase wire names, while UNKNOWN
 * serializes under its constant name.
 */
package com.belvarex.identity.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FieldFeature {
    @SerialName("about")
    ABOUT,
    @SerialName("dietaryTags")
    DIETARY_TAGS,
    @SerialName("session")
    SESSION,
    UNKNOWN
}
