/*
 * Singleton error raised when a phone number to update or validate is empty.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain

object EmptyPhoneNumberException : Throwable()
