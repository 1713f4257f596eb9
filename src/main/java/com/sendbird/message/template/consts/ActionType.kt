/*
 * Maps the lowercase serialized strings web, custom and uikit to action kinds.
 */
package com.sendbird.message.template.consts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ActionType {
    @SerialName("web")
    Web,
    @SerialName("custom")
    Custom,
    @SerialName("uikit")
    Uikit
}
