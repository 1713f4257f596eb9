package com.belvarex.weight.weightsettings.presentation

/**
 * Exception indicating the current user could not be found.
 */
internal class NoUserException : Throwable()
