/*
 * Carries a user's uuid as the failure for an unusable account.
 */
package com.belvarex.foundation.auth.login.presentation

data class InvalidUserException(private val uuid: String) : Exception()
