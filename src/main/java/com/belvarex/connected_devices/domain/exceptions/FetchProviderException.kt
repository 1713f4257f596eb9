/*
 * Throwable that exposes the required underlying failure through its overridden cause.
 */
package com.belvarex.connected_devices.domain.exceptions

class FetchProviderException(override val cause: Throwable) : Throwable()
