/*
 * Field names: annotated constants use their camelCase wire names, while UNKNOWN serializes under
 * its plain constant name.
 */
package com.belvarex.identity.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class FieldName {
    @SerialName("myWhy")
    MY_WHY,
    @SerialName("memberImage")
    MEMBER_IMAGE,
    @SerialName("lastLogin")
    LAST_LOGIN,
    UNKNOWN
}
