/*
 * Singleton error raised when the new number equals the user's stored home number.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain

object SamePhoneNumberException : Throwable()
