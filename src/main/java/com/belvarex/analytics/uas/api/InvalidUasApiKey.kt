/*
 * Signals that a UAS API key was rejected, keeping the underlying cause.
 */
package com.belvarex.analytics.uas.api

class InvalidUasApiKey(override val cause: Throwable) : IllegalArgumentException("API key rejected")
