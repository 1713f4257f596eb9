package com.belvarex.deviceid.provider

import android.app.Application
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import java.util.UUID
import kotlinx.coroutines.tasks.await

/**
 * App specific ID if one is assigned to device by Google Play Services. May be null.
 *
 * Returns null when Google Play Services are not available.
 */
class GooglePlayAppSetId(application: Application) : DeviceIdProvider() {

    /**
     * Created once when the provider is constructed, not on each call.
     */
    private val appSet: AppSetIdClient = AppSet.getClient(application)

    override suspend fun getDeviceId(): UUID? {
        return try {
            // The ID string is parsed as a UUID when it is one and hashed to a version 5 UUID
            // otherwise.
            appSet.appSetIdInfo.await().id.toUuid()
        } catch (_: GooglePlayServicesNotAvailableException) {
            null
        }
    }
}
