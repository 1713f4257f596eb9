/*
 * Singleton error that login emits for failed authentication before the third failure.
 */
package com.belvarex.foundation.auth.login.domain

object InvalidUsernameException : Exception()
