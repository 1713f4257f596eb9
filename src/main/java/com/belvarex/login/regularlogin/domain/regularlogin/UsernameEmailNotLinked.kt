/*
 * Singleton exception that signals a username is not linked to an email.
 */
package com.belvarex.login.regularlogin.domain.regularlogin

data object UsernameEmailNotLinked : Exception()
