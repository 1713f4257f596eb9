/*
 * Module-internal singleton Throwable with no message or cause; one shared instance.
 */
package com.belvarex.signup.common.usecase

internal object PurchaseExpiredError : Throwable()
