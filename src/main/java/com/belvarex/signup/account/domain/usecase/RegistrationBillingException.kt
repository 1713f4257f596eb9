package com.belvarex.signup.account.domain.usecase

/**
 * A billing failure after the new account was registered and signed in, for [username] (written
 * from its caller: the new account screen offers to retry the purchase for that user).
 */
data class RegistrationBillingException(val username: String) : Throwable()
