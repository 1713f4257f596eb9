/*
 * Singleton Throwable, not an Exception, so catch(e: Exception) skips it.
 */
package com.belvarex.foundation.auth.login.domain

object EmailInvalid : Throwable()
