/*
 * Throwable with no message or cause, raised for a failed connect.
 */
package com.belvarex.connected_devices.domain.exceptions

class ConnectFailedException : Throwable()
