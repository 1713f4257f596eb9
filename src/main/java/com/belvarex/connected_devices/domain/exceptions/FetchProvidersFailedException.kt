/*
 * Throwable with no message or cause, raised when fetching providers fails.
 */
package com.belvarex.connected_devices.domain.exceptions

class FetchProvidersFailedException : Throwable()
