/*
 * Models one member's link to an activity tracking provider, read from and written to JSON through
 * Moshi, which maps the "_id" and "__v" keys onto deviceId and version. isConnected checks only
 * whether a provider key is present. getTypeName relies on that check, then turns the key into a
 * display label. Nine known keys use localized string resources, and any other key is title-cased
 * from its own text.
 */
package com.belvarex.activity.common.model

import android.content.Context
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.belvarex.activity.R
import java.util.Locale

@JsonClass(generateAdapter = true)
data class ActivityDevice(
    @Json(name = "_id")
    val deviceId: String? = null,
    @Json(name = "__v")
    val version: Int? = null,
    @Json(name = "connectDate")
    val connectDate: String? = null,
    val disconnectDate: String? = null,
    val lastSyncDate: String? = null,
    val memberId: String? = null,
    val state: String? = null,
    val trackingType: String? = null,
    val connectedActivityDevice: String? = null
) {
    /**
     * A device counts as connected when connectedActivityDevice is neither null nor empty. The
     * state, connectDate and disconnectDate fields are not consulted here.
     */
    fun isConnected(): Boolean {
        return connectedActivityDevice.isNullOrEmpty().not()
    }

    /**
     * Returns an empty string when there is no provider key or when context is null, because the
     * label is read from the context's string resources.
     */
    fun getTypeName(context: Context?): String {
        if (!isConnected()) {
            return ""
        }

        context?.let { context ->
            connectedActivityDevice?.let { connectedActivityDevice ->
                return when (connectedActivityDevice) {
                    "jawbone_up" -> {
                        context.getString(R.string.activity_device_jawbone_up)
                    }
                    "belnovel_mobile" -> {
                        context.getString(R.string.activity_device_belnovel_mobile)
                    }
                    "google-health-connect" -> {
                        context.getString(R.string.provider_health_connect)
                    }
                    "fitbit" -> {
                        context.getString(R.string.activity_device_fitbit)
                    }
                    "dailyburn" -> {
                        context.getString(R.string.activity_device_dailyburn)
                    }
                    "garmin_connect" -> {
                        context.getString(R.string.activity_device_garmin_connect)
                    }
                    "misfit" -> {
                        context.getString(R.string.activity_device_misfit)
                    }
                    "withings" -> {
                        context.getString(R.string.activity_device_withings)
                    }
                    "mapmyrun" -> {
                        context.getString(R.string.activity_device_mapmyrun)
                    }
                    else -> {
                        // Unknown provider: turn "some_provider" into "Some Provider"
                        var deviceName = ""
                        // The key is split on underscores only, so an unknown hyphenated key such
                        // as "a-b" stays one segment and becomes "A-b". Case mapping uses the
                        // device's default locale, so the same key can produce different letters
                        // under different locales.
                        connectedActivityDevice.split("_").forEach { prefix ->
                            if (deviceName.isNotEmpty()) {
                                deviceName += " "
                            }

                            // An empty segment, from a leading, trailing or doubled underscore such
                            // as "a__b", adds no letters. Example:
                            // "polar_flow" becomes "Polar Flow".
                            deviceName += prefix.take(1).uppercase(Locale.getDefault()) + prefix.drop(1).lowercase(
                                Locale.getDefault())
                        }

                        deviceName
                    }
                }
            }
        }

        // Because the connected check has already ruled out a null key, this line is reached only
        // when context is null.
        return ""
    }

    /**
     * This empty companion object gives other code a receiver for extension functions written as
     * ActivityDevice.Companion members.
     */
    companion object
}
