/*
 * Builds a user-agent string of ampersand-joined key=value pairs covering the main SDK, the device
 * platform, the Android SDK level, any extension SDKs, this auth SDK and caller-supplied custom
 * entries.
 */
package com.sendbird.android.auth.sb

import com.sendbird.android.internal.sb.SendbirdPlatform
import com.sendbird.android.internal.sb.SendbirdProduct
import com.sendbird.android.internal.sb.SendbirdSdkInfo

/**
 * @suppress
 */
class SbSdkUserAgent(internal val mainSdkInfo: SendbirdSdkInfo) {
    val extensionSdks: MutableMap<SendbirdProduct, SendbirdSdkInfo> = mutableMapOf()
    private val deviceOsPlatform: String = "android"
    val customData: MutableMap<String, String> = mutableMapOf()
    private val authSdkInfo: SendbirdSdkInfo =
        SendbirdSdkInfo(SendbirdProduct.AUTH, SendbirdPlatform.ANDROID, "1.0.3")

    /**
     * Order is fixed, with customData appended last in map order, and nothing is URL-encoded; for
     * example, customData {a=b} ends the result with "&a=b", and the extension entry is omitted
     * when the map is empty.
     */
    fun toQueryParamFormat(): String {
        return mutableListOf<Pair<String, String>>(
            "main_sdk_info" to mainSdkInfo.toString(),
            "device_os_platform" to deviceOsPlatform,
            "os_version" to android.os.Build.VERSION.SDK_INT.toString(),
        ).also {
            if (extensionSdks.isNotEmpty()) {
                it += "extension_sdk_info" to extensionSdks.values
                    .joinToString(separator = ",") { info -> info.toString() }
            }
            it += "auth_sdk_info" to authSdkInfo.toString()
            it += customData.toList()
        }.joinToString(separator = "&") {
            "${it.first}=${it.second}"
        }
    }
}
