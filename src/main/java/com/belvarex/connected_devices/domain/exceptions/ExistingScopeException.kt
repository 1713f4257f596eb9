/*
 * Throwable with no message or cause, raised for an already existing scope.
 */
package com.belvarex.connected_devices.domain.exceptions

class ExistingScopeException : Throwable()
