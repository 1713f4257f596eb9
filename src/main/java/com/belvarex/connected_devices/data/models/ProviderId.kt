/*
 * Data-layer provider identifiers, each paired with a lowercase hyphenated name. UNKNOWN is the
 * fallback that fromDomain returns.
 */
package com.belvarex.connected_devices.data.models

enum class ProviderId(
    val providerName: String
) {
    APPLE_HEALTH("apple-health"),
    FITBIT("fitbit"),
    GOOGLE_FIT("google-fit"),
    GOOGLE_HEALTH_CONNECT("google-health-connect"),
    GARMIN("garmin"),
    CONAIR("conair"),
    ABBOTT("abbott"),
    UNKNOWN("unknown")
}
