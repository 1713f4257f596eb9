/*
 * Holds build, device, environment and locale details for A/B testing and turns them into string
 * attributes keyed by the Attributes values.
 */
package com.belvarex.foundation.auth.abtesting.data

import com.belvarex.networking.Env
import java.util.Locale

data class AppEnvironment(
    val isProdBuild: Boolean = false,
    private val appBuild: String = "",
    private val appVersion: String = "",
    private val device: String = "",
    private val deviceModel: String = "",
    private val androidVersion: String = "",
    val environment: Env = Env.PROD,
    private val locale: Locale = Locale.US
) {
    /**
     * Every entry is a string: the flag, Env and Locale go through toString, so the defaults give
     * "false", PROD's name, "en_US" and empty strings.
     */
    fun toAttributeMap(): Map<String, String> {
        return mapOf(
            Attributes.IS_DEBUG_BUILD.value to isProdBuild.toString(),
            Attributes.APP_BUILD.value to appBuild,
            Attributes.APP_VERSION.value to appVersion,
            Attributes.DEVICE.value to device,
            Attributes.DEVICE_MODEL.value to deviceModel,
            Attributes.ANDROID_VERSION.value to androidVersion,
            Attributes.ENVIRONMENT.value to environment.toString(),
            Attributes.LOCALE.value to locale.toString()
        )
    }
}
