/*
 * Singleton error thrown when the new email equals the user's current one.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain

data object SameEmailException : Throwable()
