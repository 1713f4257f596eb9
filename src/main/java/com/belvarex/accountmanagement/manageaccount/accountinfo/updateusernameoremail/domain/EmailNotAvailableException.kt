/*
 * Singleton error thrown when the email check reports any non-available status.
 */
package com.belvarex.accountmanagement.manageaccount.accountinfo.updateusernameoremail.domain

data object EmailNotAvailableException : Throwable()
