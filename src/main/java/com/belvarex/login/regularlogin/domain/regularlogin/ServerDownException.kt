/*
 * Singleton exception that loginAsync throws when the downtime manager reports the server as down.
 */
package com.belvarex.login.regularlogin.domain.regularlogin

data object ServerDownException : Exception()
