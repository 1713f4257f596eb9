package com.belvarex.analytics_amplitude

import com.belvarex.deviceid.DeviceId
import java.util.UUID

/**
 * The device id sent to Amplitude: the app's own stable [DeviceId].
 */
class AmplitudeDeviceIdProvider {
    suspend fun get(): UUID = DeviceId.get()
}
