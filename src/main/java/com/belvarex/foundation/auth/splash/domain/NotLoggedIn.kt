/*
 * Singleton error reporting that no usable signed-in user is available.
 */
package com.belvarex.foundation.auth.splash.domain

object NotLoggedIn : Exception()
