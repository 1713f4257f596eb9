/*
 * Singleton error raised when a phone number fails the digit check or the server's format rule.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.contactnumber.domain

object InvalidPhoneNumberException : Throwable()
