/*
 * Throwable with no message or cause, raised when fetching legacy devices fails.
 */
package com.belvarex.connected_devices.domain.exceptions

class FetchLegacyDevicesFailedException : Throwable()
