/*
 * Throwable with no message or cause, raised for a failed disconnect.
 */
package com.belvarex.connected_devices.domain.exceptions

class DisconnectFailedException : Throwable()
