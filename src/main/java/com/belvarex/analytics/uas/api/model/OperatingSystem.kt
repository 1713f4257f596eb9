/*
 * Operating systems serialized by their SerialName spelling, so IOS becomes iOS and MACOS becomes
 * macOS rather than the constant names.
 */
package com.belvarex.analytics.uas.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OperatingSystem {
    @SerialName("Android")
    ANDROID,

    @SerialName("iOS")
    IOS,

    @SerialName("macOS")
    MACOS,

    @SerialName("watchOS")
    WATCHOS,

    @SerialName("Windows")
    WINDOWS
}
