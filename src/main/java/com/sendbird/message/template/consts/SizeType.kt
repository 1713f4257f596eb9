/*
 * Decodes the serialized strings fixed and flex into two sizing modes.
 */
package com.sendbird.message.template.consts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SizeType {
    @SerialName("fixed")
    Fixed,
    @SerialName("flex")
    Flex
}
