package com.belvarex.deviceid.provider

import java.util.UUID

/**
 * A random RFC4122 version 4 [UUID].
 */
object PrivateUuid : DeviceIdProvider() {

    /**
     * A new random value on every call, so results are never stable across calls.
     */
    override suspend fun getDeviceId() = UUID.randomUUID()
}
