/*
 * Module-internal singleton error whose message reports a null returned user.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.presentation

internal object NullUserException : Exception("Returned User was null.")
