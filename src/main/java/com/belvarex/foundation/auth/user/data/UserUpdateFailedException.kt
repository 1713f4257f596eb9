/*
 * Exception that wraps the failure that stopped a user update as its cause.
 */
package com.belvarex.foundation.auth.user.data

class UserUpdateFailedException(override val cause: Exception) : Exception()
