/*
 * Throwable with no message or cause, raised when a scope is not granted.
 */
package com.belvarex.connected_devices.domain.exceptions

class ScopeNotGrantedException : Throwable()
