/*
 * Builds the set of platform-backed device ID providers, passing the application to both Google
 * Play providers.
 */
package com.belvarex.deviceid.provider

import android.app.Application
import com.belvarex.deviceid.DeviceId

fun DeviceId.getPlatformProviders(application: Application): Set<DeviceIdProvider> {
    return setOf(
        GooglePlayAppSetId(application),
        GooglePlayAdvertisingId(application),
        FirebaseInstanceId
    )
}
