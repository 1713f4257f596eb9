/*
 * Maps domain ProviderDetails values onto data-layer ProviderId. JvmName fixes the Java class that
 * holds this top-level function.
 */
@file:JvmName("HtsProviderKt")

package com.belvarex.connected_devices.data.models

import com.belvarex.connected_devices.domain.models.Provider.ProviderDetails

/**
 * Seven named cases map one-to-one by name. Any other ProviderDetails value becomes
 * ProviderId.UNKNOWN.
 */
fun ProviderDetails.fromDomain(): ProviderId = when (this) {
    ProviderDetails.GOOGLE_FIT -> ProviderId.GOOGLE_FIT
    ProviderDetails.GOOGLE_HEALTH_CONNECT -> ProviderId.GOOGLE_HEALTH_CONNECT
    ProviderDetails.FITBIT -> ProviderId.FITBIT
    ProviderDetails.GARMIN -> ProviderId.GARMIN
    ProviderDetails.APPLE_HEALTH -> ProviderId.APPLE_HEALTH
    ProviderDetails.CONAIR -> ProviderId.CONAIR
    ProviderDetails.ABBOTT -> ProviderId.ABBOTT
    else -> ProviderId.UNKNOWN
}
