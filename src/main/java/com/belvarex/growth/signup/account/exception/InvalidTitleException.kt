/*
 * Defines a Throwable subclass that carries only a message string.
 */
package com.belvarex.growth.signup.account.exception

class InvalidTitleException(message: String) : Throwable(message)
