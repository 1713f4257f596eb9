package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.presentation

/**
 * Indicates a username that is too short.
 */
object TooShortUsernameException : Throwable()
