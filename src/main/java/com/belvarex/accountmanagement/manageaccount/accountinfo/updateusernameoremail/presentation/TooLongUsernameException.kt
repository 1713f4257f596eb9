package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation

/**
 * Indicates a username that is too long.
 */
object TooLongUsernameException : Throwable()
