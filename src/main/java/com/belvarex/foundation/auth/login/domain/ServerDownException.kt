/*
 * Singleton error that login emits, without a network call, while the server is flagged as down.
 */
package com.belvarex.foundation.auth.login.domain

object ServerDownException : Exception()
