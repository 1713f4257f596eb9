/*
 * Privacy levels with no SerialName, so each serializes as its exact constant name.
 */
package com.belvarex.identity.data.model

import kotlinx.serialization.Serializable

@Serializable
internal enum class FieldPrivacy {
    PRIVATE,
    PUBLIC,
    UNKNOWN
}
