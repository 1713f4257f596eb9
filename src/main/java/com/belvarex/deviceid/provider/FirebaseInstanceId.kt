package com.belvarex.deviceid.provider

import com.google.firebase.installations.FirebaseInstallations
import java.util.UUID
import kotlinx.coroutines.tasks.await

/**
 * Device specific ID from Firebase Installations.
 */
object FirebaseInstanceId : DeviceIdProvider() {
    /**
     * Lazy so the Firebase classes are only touched inside getDeviceId, where NoClassDefFoundError
     * is caught.
     */
    private val firebase by lazy { FirebaseInstallations.getInstance() }

    override suspend fun getDeviceId() = try {
        firebase.id.await().toUuid()
    } catch (e: NoClassDefFoundError) {
        // Firebase classes missing at runtime mean the provider is unsupported.
        null
    }
}
