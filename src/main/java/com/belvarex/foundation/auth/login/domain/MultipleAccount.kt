/*
 * Singleton Throwable outside the Exception hierarchy, carrying no message or cause.
 */
package com.belvarex.foundation.auth.login.domain

object MultipleAccount : Throwable()
