package com.belvarex.deviceid.provider

import com.benasher44.uuid.uuidFrom
import com.belvarex.deviceid.uuid5Of
import java.util.UUID
import timber.log.Timber

/**
 * Namespace for the version 5 UUIDs that toUuid derives from strings that are not UUIDs.
 */
private val NAMESPACE_OID: UUID = uuidFrom("6ba7b812-9dad-11d1-80b4-00c04fd430c8")

/**
 * Source of a device identifier. Subclasses implement [getDeviceId]; [getDeviceIdInternal] wraps
 * it, logging failures and discarding nil UUIDs.
 */
abstract class DeviceIdProvider {

    /**
     * A string ID that identifies the provider. Defaults to the simple name of the class.
     */
    open val providerId: String by lazy { this::class.simpleName!! }

    /**
     * Get the device ID, logging any exception before rethrowing it and returning null instead of
     * a nil UUID.
     */
    internal suspend fun getDeviceIdInternal(): UUID? {
        return try {
            // A provider returning null and one returning a nil UUID both yield null here.
            getDeviceId()?.takeUnless { it.isNil() }
        } catch (e: Exception) {
            Timber.tagged(this::class.simpleName!!).w(e) { "Failed to retrieve device ID from $this" }
            // Rethrown after logging, so callers still see the failure.
            throw e
        }
    }

    /**
     * Returns the device ID, or null if the provider is not supported.
     */
    protected abstract suspend fun getDeviceId(): UUID?

    // Strings that are not valid UUIDs are mapped to a name-based UUID.
    protected fun String.toUuid(): UUID {
        return try {
            uuidFrom(this)
        } catch (e: IllegalArgumentException) {
            uuid5Of(NAMESPACE_OID, this)
        }
    }

    // Checks only the version field, so any UUID whose version bits are zero counts as nil, not
    // just the all-zero one.
    private fun UUID.isNil(): Boolean {
        return version() == 0
    }
}
