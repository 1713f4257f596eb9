/*
 * Singleton exception with no message or cause, for an invalid username.
 */
package com.belvarex.login.regularlogin.domain.regularlogin

data object InvalidUsernameException : Exception()
