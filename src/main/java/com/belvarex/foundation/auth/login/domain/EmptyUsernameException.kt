/*
 * Singleton error that login emits when the username is blank.
 */
package com.belvarex.foundation.auth.login.domain

object EmptyUsernameException : Exception()
