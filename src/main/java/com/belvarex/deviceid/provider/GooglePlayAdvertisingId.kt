package com.belvarex.deviceid.provider

import android.app.Application
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import java.util.UUID

/**
 * Advertisement ID if one is assigned to device through Google Play Services. May be null.
 *
 * Returns null when Google Play Services are not available.
 */
class GooglePlayAdvertisingId(private val application: Application) : DeviceIdProvider() {

    /**
     * Other exceptions from the client are not caught here and propagate through
     * getDeviceIdInternal.
     */
    override suspend fun getDeviceId(): UUID? {
        return try {
            // A null advertising ID gives null rather than a derived UUID.
            AdvertisingIdClient.getAdvertisingIdInfo(application).id?.toUuid()
        } catch (_: GooglePlayServicesNotAvailableException) {
            null
        }
    }
}
