/*
 * Throwable with no message or cause, raised when an update fails.
 */
package com.belvarex.connected_devices.domain.exceptions

class UpdateFailedException : Throwable()
