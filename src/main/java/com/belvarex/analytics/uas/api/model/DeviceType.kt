/*
 * Device categories that kotlinx.serialization writes as lowercase SerialName strings, so MOBILE
 * becomes mobile.
 */
package com.belvarex.analytics.uas.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DeviceType {
    @SerialName("desktop")
    DESKTOP,

    @SerialName("mobile")
    MOBILE,

    @SerialName("tablet")
    TABLET,

    @SerialName("wearable")
    WEARABLE
}
