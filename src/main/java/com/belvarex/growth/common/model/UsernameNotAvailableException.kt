/*
 * Throwable subclass with an optional message, extending Throwable directly rather than Exception.
 */
package com.belvarex.growth.common.model

class UsernameNotAvailableException(message: String? = null) : Throwable(message)
