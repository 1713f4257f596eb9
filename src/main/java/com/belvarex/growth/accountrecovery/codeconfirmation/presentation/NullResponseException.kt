/*
 * Shared singleton error whose message reports a null verification response.
 */
package com.belvarex.growth.accountrecovery.codeconfirmation.presentation

internal object NullResponseException : Exception("Null response from verification endpoint.")
