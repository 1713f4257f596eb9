/*
 * Singleton error thrown when an email change gets an empty address.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain

data object EmptyEmailException : Throwable()
