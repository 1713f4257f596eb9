/*
 * Holds one identity field record that can be serialized: feature, area, name and privacy are
 * required, and the other properties are optional strings and flags.
 */
package com.belvarex.identity.data.model

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization lets the defaulted properties be missing when decoding, but decoding fails
 * if feature, area, name or privacy is absent.
 */
@Serializable
internal data class IdentityField(
    val feature: FieldFeature,
    val area: FieldArea,
    val name: FieldName,
    val type: String? = null,
    val isSensitive: Boolean? = null,
    val privacy: FieldPrivacy,
    val description: String? = null,
    val fieldValue: String? = null,
    val value: String? = null,
    val lastUpdateDate: String? = null
) {
}
