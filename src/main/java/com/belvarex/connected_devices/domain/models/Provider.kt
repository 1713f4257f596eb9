/*
 * Describes a device integration provider: its fixed details, connection state, scopes and status
 * code, each with a default. ProviderDetails turns domain name strings or display names into a
 * fixed provider entry, falling back to UNKNOWN. StatusCode ranks connection problems by priority.
 */
package com.belvarex.connected_devices.domain.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvarex.connected_devices.domain.R

/**
 * Model for third-party device integrations available to members
 */
data class Provider(
    val details: ProviderDetails = ProviderDetails.UNKNOWN,
    val isConnected: Boolean = false,
    val scopes: List<Scope> = listOf(),
    val statusCode: StatusCode = StatusCode.OK,
) {
    enum class ProviderDetails(
        val providerName: String,
        @DrawableRes val icon: Int,
        @StringRes val displayName: Int,
        @StringRes val trademark: Int? = null,
        val isLocalSync: Boolean = false
    ) {
        APPLE_HEALTH("Apple Health", R.drawable.ic_apple_health, R.string.provider_apple_health),
        FITBIT("FitBit", R.drawable.ic_fitbit, R.string.provider_fitbit),
        GOOGLE_FIT("Google Fit", R.drawable.ic_google_fit, R.string.provider_google_fit),
        GOOGLE_HEALTH_CONNECT("Health Connect", R.drawable.ic_google_health_connect, R.string.provider_health_connect),
        GARMIN("Garmin", R.drawable.ic_garmin, R.string.provider_garmin),
        /**
         * CONAIR is the only entry with isLocalSync set, and ABBOTT is the only one that supplies
         * a trademark string.
         */
        CONAIR("WW Bluetooth Scale", R.drawable.ic_conair, R.string.provider_conair, isLocalSync = true),
        ABBOTT("FreeStyle Libre Systems", R.drawable.ic_abbott, R.string.provider_abbott, R.string.abbott_trademark),
        UNKNOWN("Unknown", R.drawable.ic_logo_skeleton, R.string.unknown)
        ; companion object {
            /**
             * Matches exact lowercase keys. Both "garmin" and "garmin_connect" resolve to GARMIN,
             * and any other string, including other casing, gives UNKNOWN.
             */
            fun parseProviderDetailsFromDomain(name: String): ProviderDetails {
                return when (name) {
                    "google-health-connect" -> GOOGLE_HEALTH_CONNECT
                    "google-fit" -> GOOGLE_FIT
                    "abbott" -> ABBOTT
                    "conair" -> CONAIR
                    "fitbit" -> FITBIT
                    "garmin" -> GARMIN
                    "garmin_connect" -> GARMIN
                    "apple-health" -> APPLE_HEALTH
                    else -> UNKNOWN
                }
            }

            /**
             * Compares against providerName, so "Health Connect" gives GOOGLE_HEALTH_CONNECT, and
             * unmatched names give UNKNOWN.
             */
            fun parseProviderDetailsFromProviderName(name: String) = values().find { it.providerName == name } ?: UNKNOWN
        }
    }

    /**
     * value differs from the constant name only for TOKEN_ERROR, whose string is "TOKEN_PROBLEM".
     */
    enum class StatusCode(val value: String, val priorityLevel: Int) {
        OK("OK", priorityLevel = 0),
        CONNECTION_INVALID("CONNECTION_INVALID", priorityLevel = 4),
        CONNECTION_EXPIRED("CONNECTION_EXPIRED", priorityLevel = 3),
        CONNECTION_FAILED("CONNECTION_FAILED", priorityLevel = 2),
        TOKEN_ERROR("TOKEN_PROBLEM", priorityLevel = 1);

        fun isInvalidOrExpired() = this == CONNECTION_INVALID || this == CONNECTION_EXPIRED

        companion object {
            /**
             * Orders by priorityLevel, highest first: CONNECTION_INVALID, CONNECTION_EXPIRED,
             * CONNECTION_FAILED, TOKEN_ERROR, then OK.
             */
            fun getSortedStatusCodes() = StatusCode.values().toList().sortedByDescending { statusCode -> statusCode.priorityLevel }
        }
    }
}
